/*
 * Refreshes one source off the UI thread and then, on it, shows the source button bar again, ends
 * the pull-to-refresh, redraws the current source and toasts the status message. It then compares
 * the server version recorded by the fetch with the app's, and after 100 ms scrolls the button bar
 * to match the current source.
 */
package com.pelbelia.android.rss;

import android.os.AsyncTask;
import android.os.Handler;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import com.pelbelia.android.R;
import com.pelbelia.android.others.NetworkUtils;
import com.pelbelia.android.others.Util;

final class LoadFeedTask extends AsyncTask<Integer, Object, Object> {
	final MainActivity activity;

	LoadFeedTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Integer... params) {
		if (NetworkUtils.isConnected(activity)) {
			// The result is always a String: updateFeed's status message or the offline text, cast
			// back in onPostExecute and shown as the toast.
			return activity.updateFeed(params[0]);
		} else {
			return "No Internet Connection";
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		String msg = (String) result;
		activity.scrollView.setVisibility(HorizontalScrollView.VISIBLE);
		activity.pullToRefreshList.onRefreshComplete();
		activity.showSource(MainActivity.currentSource);
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		int appVersion = Integer.parseInt(activity
				.getString(R.string.app_version));
		// serverVersion comes from the first two characters of the last response; any mismatch,
		// higher or lower, opens the update dialog.
		if (MainActivity.serverVersion != appVersion) {
			Util.showUpdateDialog(activity);
			Toast.makeText(activity, 
					activity.getString(R.string.new_update_available),
					Toast.LENGTH_SHORT).show();
		}
		new Handler().postDelayed(new ScrollAfterLoadRunnable(this), 100);
		super.onPostExecute(msg);
	}
}
