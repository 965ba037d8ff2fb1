/*
 * Closes the NewsOptions screen without saving, leaving the stored source number unchanged.
 */
package com.pelbelia.android.others;

import android.view.View;

final class CancelOptionListener implements android.view.View.OnClickListener {
  final NewsOptions options;

  CancelOptionListener(NewsOptions options) {
    this.options = options;
  }

  @Override
  public final void onClick(View view) {
    options.finish();
  }
}
