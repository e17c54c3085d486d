package com.ralrelia.jewelryshop.fragment;

import android.view.View;

/**
 * Forwards a click on the unbind button to the fragment's static showUnfriendDialog.
 */
final class PromoterDetailShareClickListener implements View.OnClickListener {
  final PromoterDetailFragment fragment;

  PromoterDetailShareClickListener(PromoterDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
      PromoterDetailFragment.showUnfriendDialog(this.fragment);
  }
}
