/*
 * Downloads every feed source in the background when no cache is present, driving a progress
 * dialog that the task creates itself, then shows the saved source or, when offline, toasts and
 * closes the activity.
 */
package com.pelbelia.android.rss;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelbelia.android.others.NetworkUtils;

final class DownloadAllTask extends
		AsyncTask<Void, Integer, Object> {
	final MainActivity activity;

	DownloadAllTask(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	protected final Object doInBackground(Void... params) {
		if (NetworkUtils.isConnected(activity)) {
			/** initialize Progress value */
			publishProgress(0);
			// Sources are numbered 1 to 6, matching updateFeed's index; publishing each number
			// moves the dialog forward.
			for (int i = 1; i <= 6; i++) {
				activity.updateFeed(i);
				publishProgress(i);
			}
			return true;
		} else
			return false;
	}
	@Override
	protected final void onProgressUpdate(Integer... values) {
		// Progress 0 creates the dialog on the UI thread; later values become percentages, e.g. 3
		// gives 300 / 6 = 50%.
		if (values[0] == 0)
			activity.progressDialog = ProgressDialog.show(activity,
					"Downloading Feed", "0% complete...");
		else
			activity.progressDialog.setMessage((values[0] * 100) / 6 + "% complete...");
	}
	@Override
	protected final void onPostExecute(Object result) {
		boolean success = (Boolean) result;
		try {
			// When offline no progress was ever published, so no dialog was created and
			// progressDialog may still be null.
			activity.progressDialog.dismiss();
		} catch (NullPointerException e) {
		}
		// After a full download, the saved source, whose button onCreate checked, is shown.
		if (success)
			/** Show home */
			activity.showSource(MainActivity.currentSource);
		else {
			Toast.makeText(activity, "No Data Connection", Toast.LENGTH_SHORT)
					.show();
			activity.finish();
		}
	}
}
