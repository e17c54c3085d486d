package com.ralrelia.jewelryshop.fragment;

import android.view.View;

/**
 * Forwards a share click to the fragment's static onShareClick handler.
 */
final class PromoterDetailShareClickListener implements View.OnClickListener {
  final PromoterDetailFragment fragment;

  PromoterDetailShareClickListener(PromoterDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
      PromoterDetailFragment.onShareClick(this.fragment);
  }
}
