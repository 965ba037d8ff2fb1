/*
 * One listener type serves both dialog buttons and plain views: the dialog callback forwards to
 * the view callback, which starts an ACTION_VIEW intent on the app's market URI through the
 * context given at construction.
 */
package com.pelbelia.android.others;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's market page so that the user can update or rate it, from a dialog button or a
 * view.
 */
class UpdatePositiveListener implements DialogInterface.OnClickListener, View.OnClickListener {
  private final Context context;

  UpdatePositiveListener(Context context) {
    this.context = context;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    // The view callback ignores its argument, so passing null changes nothing.
    onClick(null);
  }

  @Override
  public final void onClick(View view) {
    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pelbelia.android")));
  }
}
