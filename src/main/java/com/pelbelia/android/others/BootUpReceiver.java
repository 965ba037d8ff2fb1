/*
 * Starts MainActivity when a broadcast arrives, passing a bundle under Intent.EXTRA_INTENT with
 * updated and booted both true.
 */
package com.pelbelia.android.others;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelbelia.android.rss.MainActivity;

public class BootUpReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent i=new Intent(context,MainActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("updated", true);
		bundle.putBoolean("booted", true);
		i.putExtra(Intent.EXTRA_INTENT, bundle);
		// Needed because a receiver's context is not an activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

}
