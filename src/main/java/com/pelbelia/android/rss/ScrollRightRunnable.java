/*
 * Scrolls the source button bar fully right; onCreate posts it after 100 ms for saved source 5 or
 * 6.
 */
package com.pelbelia.android.rss;

import android.view.View;

final class ScrollRightRunnable implements Runnable {
	final MainActivity activity;
	ScrollRightRunnable(MainActivity activity) {
		this.activity = activity;
		
	}
	@Override
	public final void run() {
		activity.scrollView.fullScroll(View.FOCUS_RIGHT);
	}
}
