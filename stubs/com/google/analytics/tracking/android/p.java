/*
 * Stand-in for the outside analytics tracker, an analytics service that can't be had here: activities
 * report their start and stop to it, and it keeps and sends nothing.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public final class p {
	private static final p tracker = new p();

	/** The tracker. */
	public static p a(Context context) {
		return tracker;
	}

	/** An activity has started. */
	public void a(Activity activity) {
	}

	/** The activity has stopped. */
	public void a() {
	}
}
