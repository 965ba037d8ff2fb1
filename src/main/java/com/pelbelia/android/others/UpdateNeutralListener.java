/*
 * Dialog button listener that behaves exactly like UpdatePositiveListener.
 */
package com.pelbelia.android.others;

import android.content.Context;

final class UpdateNeutralListener extends UpdatePositiveListener {
  UpdateNeutralListener(Context context) {
    super(context);
  }
}
