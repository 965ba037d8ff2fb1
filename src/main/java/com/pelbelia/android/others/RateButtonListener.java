package com.pelbelia.android.others;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateButtonListener implements View.OnClickListener {
  final Share shareActivity;

  RateButtonListener(Share shareActivity) {
    this.shareActivity = shareActivity;
  }

  @Override
  public final void onClick(View view) {
    shareActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pelbelia.android")));
  }
}
