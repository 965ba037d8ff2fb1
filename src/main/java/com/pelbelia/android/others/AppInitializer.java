/*
 * Counts launches in the apprater preferences and, from the fifth onward, shows a rate dialog on
 * every launch until dontshowagain is stored true; the Rate button's listener receives the same
 * editor.
 */
package com.pelbelia.android.others;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Asks the user to rate the app once enough launches have passed, until the user has rated it.
 */
public final class AppInitializer {
	private static final int LAUNCHES_UNTIL_PROMPT = 5;

	public static void init(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("apprater", 0);
		if (prefs.getBoolean("dontshowagain", false))
			return;
		SharedPreferences.Editor editor = prefs.edit();
		// The count is raised and committed before the check, so the first launch stores 1 and the
		// fifth (count 5) is the first to show the dialog; later launches show it again.
		int launchCount = prefs.getInt("launch_count", 0) + 1;
		editor.putInt("launch_count", launchCount);
		// commit writes at once, so the count is kept even if no dialog button is ever pressed.
		editor.commit();
		if (launchCount >= LAUNCHES_UNTIL_PROMPT)
			new AlertDialog.Builder(context)
					.setTitle("Rate Sri News")
					.setMessage("If you enjoy Sri News, please take a moment to rate it. Thanks for your support!")
					.setPositiveButton("Rate", new DontShowAgainListener(editor, context))
					.setNegativeButton("Later", new DismissDialogListener())
					.show();
	}
}
