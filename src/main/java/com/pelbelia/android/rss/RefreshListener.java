/*
 * Forwards the pull-to-refresh gesture to refreshFeed(false), which stamps the last-updated time
 * and reloads the current source.
 */
package com.pelbelia.android.rss;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final MainActivity activity;
	RefreshListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.refreshFeed(false);
	}
}
