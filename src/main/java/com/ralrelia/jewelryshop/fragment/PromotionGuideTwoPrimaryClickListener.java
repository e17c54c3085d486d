/*
 * Primary-button listener on the second promotion guide; a click calls onGuideFinished, just as
 * the secondary listener does.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class PromotionGuideTwoPrimaryClickListener implements View.OnClickListener {
  final PromotionGuideTwoFragment fragment;

  PromotionGuideTwoPrimaryClickListener(PromotionGuideTwoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
      fragment.onGuideFinished();
  }
}
