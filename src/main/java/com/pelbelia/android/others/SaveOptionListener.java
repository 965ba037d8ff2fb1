/*
 * Saves the NewsOptions selection through MainActivity.util, shows a Saved toast and closes the
 * screen. saveSetting drops write errors, so the toast appears either way.
 */
package com.pelbelia.android.others;

import android.view.View;
import android.widget.Toast;

import com.pelbelia.android.rss.MainActivity;

final class SaveOptionListener implements android.view.View.OnClickListener {
  final NewsOptions options;

  SaveOptionListener(NewsOptions options) {
    this.options = options;
  }

  @Override
  public final void onClick(View view) {
    MainActivity.util.saveSetting(options.selectedSource);
    Toast.makeText(options, "Saved", Toast.LENGTH_SHORT).show();
    options.finish();
  }
}
