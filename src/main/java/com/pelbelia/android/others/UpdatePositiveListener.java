package com.pelbelia.android.others;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's market page so that the user can update.
 */
class UpdatePositiveListener implements DialogInterface.OnClickListener {
  private final Context context;

  UpdatePositiveListener(Context context) {
    this.context = context;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pelbelia.android")));
  }
}
