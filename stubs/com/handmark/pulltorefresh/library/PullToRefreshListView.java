/*
 * Stand-in for the outside pull-to-refresh list, which no registry serves under these member names:
 * a small working replacement with only the members the app calls. It holds a ListView whose header
 * row shows the refresh state and the "last updated" label, so list rows are one ahead of items; a
 * pull down while the list is at its top shows it refreshing and calls the listener.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends FrameLayout implements View.OnTouchListener {
	private final ListView listView;
	private final TextView header;
	private c listener;
	private boolean refreshing;
	private CharSequence lastUpdated;
	private float downY = -1;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = new ListView(context);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, 20, 0, 20);
		listView.addHeaderView(header, null, false);
		listView.setOnTouchListener(this);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		showState();
	}

	/** Sets the listener that a pull calls. */
	public final void a(c listener) {
		this.listener = listener;
	}

	/** The ListView held; its row 0 is the header. */
	public final ListView k() {
		return listView;
	}

	/** Shows the list as refreshing, scrolled to its header when doScroll. */
	public final void a(boolean doScroll) {
		refreshing = true;
		showState();
		if (doScroll)
			listView.setSelection(0);
	}

	/** Shows the given "last updated" label. */
	public final void a(CharSequence label) {
		lastUpdated = label;
		showState();
	}

	/** Ends refreshing. */
	public final void o() {
		refreshing = false;
		showState();
	}

	private void showState() {
		header.setText((refreshing ? "Refreshing..." : "Pull down to refresh")
				+ (lastUpdated == null ? "" : "\nLast updated: " + lastUpdated));
	}

	/** At its top, the header or the first item starts the visible rows, not scrolled up. */
	private boolean atTop() {
		return listView.getFirstVisiblePosition() <= 1
				&& (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = atTop() ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			float pullDistance = 60 * getResources().getDisplayMetrics().density;
			if (downY >= 0 && event.getY() - downY > pullDistance && !refreshing && listener != null) {
				a(true);
				listener.a();
			}
			downY = -1;
			break;
		}
		return false;
	}
}
