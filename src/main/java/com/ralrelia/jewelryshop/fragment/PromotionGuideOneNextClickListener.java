/*
 * Click listener for the first promotion guide's next control; its only action is to call the
 * fragment's onGuideFinished.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class PromotionGuideOneNextClickListener implements View.OnClickListener {
  final PromotionGuideOneFragment fragment;

  PromotionGuideOneNextClickListener(PromotionGuideOneFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
      fragment.onGuideFinished();
  }
}
