/*
 * Secondary-button listener on the second promotion guide; a click calls onGuideFinished, just as
 * the primary listener does.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class PromotionGuideTwoSecondaryClickListener implements View.OnClickListener {
  final PromotionGuideTwoFragment fragment;

  PromotionGuideTwoSecondaryClickListener(PromotionGuideTwoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
      fragment.onGuideFinished();
  }
}
