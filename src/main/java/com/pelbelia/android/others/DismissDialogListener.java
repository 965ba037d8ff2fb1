/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package com.pelbelia.android.others;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    dialogInterface.dismiss();
  }
}
