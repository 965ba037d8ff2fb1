/*
 * Dialog button listener that sets the dontshowagain flag in the given preferences editor, opens
 * this app's market page and dismisses the dialog.
 */
package com.pelbelia.android.others;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

final class DontShowAgainListener implements DialogInterface.OnClickListener {
  private final SharedPreferences.Editor editor;
  private final Context context;

  DontShowAgainListener(SharedPreferences.Editor editor, Context context) {
    this.editor = editor;
    this.context = context;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    editor.putBoolean("dontshowagain", true);
    // commit writes the flag synchronously, before the market page opens.
    editor.commit();
    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pelbelia.android")));
    dialogInterface.dismiss();
  }
}
