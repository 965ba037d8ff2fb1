/*
 * Rate button listener opening the same market page as UpdatePositiveListener.
 */
package com.pelbelia.android.others;

final class RateButtonListener extends UpdatePositiveListener {
  RateButtonListener(Share shareActivity) {
    super(shareActivity);
  }
}
