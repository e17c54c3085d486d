/*
 * Moves from the first promotion guide to the second: it starts a guide activity that hosts the
 * second fragment, then finishes the current one.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ralrelia.jewelryshop.activity.CommonGuideActivity;

final class PromotionGuideOneOpenClickListener implements View.OnClickListener {
  final PromotionGuideOneFragment fragment;

  PromotionGuideOneOpenClickListener(PromotionGuideOneFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // The activity is read before finishActivity runs, because starting the next guide needs it.
    FragmentActivity activity = this.fragment.getActivity();
    Bundle extras = new Bundle();
    // The extras pass translucent set to true to the new guide activity.
    extras.putBoolean("translucent", true);
    CommonGuideActivity.startGuide(activity, PromotionGuideTwoFragment.class.getName(), extras);
      fragment.finishActivity();
  }
}
