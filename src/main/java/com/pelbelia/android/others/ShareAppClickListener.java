/*
 * Click listener that builds a plain-text ACTION_SEND message with a subject and a store address
 * for this app. It starts the message through a chooser, so the user picks the receiving app each
 * time.
 */
package com.pelbelia.android.others;

import android.content.Intent;
import android.view.View;

final class ShareAppClickListener implements View.OnClickListener {
  final Share shareActivity;

  ShareAppClickListener(Share shareActivity) {
    this.shareActivity = shareActivity;
  }

  @Override
  public final void onClick(View view) {
    Intent sendIntent = new Intent(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sri News Android App");
    sendIntent.putExtra(Intent.EXTRA_TEXT, "Read Sri Lanka's News via Sri News android app https://play.google.com/store/apps/details?id=com.pelbelia.android");
    shareActivity.startActivity(Intent.createChooser(sendIntent, "Share This App"));
  }
}
