package com.pelbelia.android.rss;

final class RefreshListener implements com.handmark.pulltorefresh.library.c {
	final MainActivity activity;
	RefreshListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void a() {
		// Pull-to-refresh path: refreshFeed(false) passes the formatted current time to the list.
		activity.refreshFeed(false);
	}
}
