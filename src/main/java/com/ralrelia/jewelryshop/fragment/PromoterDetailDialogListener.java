/*
 * Callback for the promoter detail's confirmation dialog; the fragment is passed explicitly
 * because unfriend is static.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.widget.PromptDialog;

final class PromoterDetailDialogListener implements PromptDialog.PromptCallback {
  final PromoterDetailFragment fragment;

  PromoterDetailDialogListener(PromoterDetailFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Confirm calls the fragment's unfriend; cancel does nothing here.
   */
  @Override
  public final void onConfirm() {
      PromoterDetailFragment.unfriend(this.fragment);
  }

  @Override
  public final void onCancel() {
  }
}
