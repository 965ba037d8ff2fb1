/*
 * Run after a feed load, scrolls the source button bar fully right when source 5 or 6 is current,
 * otherwise fully left.
 */
package com.pelbelia.android.rss;

import android.view.View;

final class ScrollAfterLoadRunnable implements Runnable {
	final LoadFeedTask loadTask;

	ScrollAfterLoadRunnable(LoadFeedTask loadTask) {
		this.loadTask = loadTask;
	}

	@Override
	public final void run() {
		if (MainActivity.currentSource >= 5)
			loadTask.activity.scrollView.fullScroll(View.FOCUS_RIGHT);
		else
			loadTask.activity.scrollView.fullScroll(View.FOCUS_LEFT);
	}
}
