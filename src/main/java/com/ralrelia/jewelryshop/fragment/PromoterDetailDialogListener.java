package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.widget.PromptDialog;

final class PromoterDetailDialogListener implements PromptDialog.PromptCallback {
  final PromoterDetailFragment fragment;

  PromoterDetailDialogListener(PromoterDetailFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Confirm calls the fragment's onDialogConfirmed; cancel does nothing here.
   */
  @Override
  public final void onConfirm() {
      PromoterDetailFragment.onDialogConfirmed(this.fragment);
  }

  @Override
  public final void onCancel() {
  }
}
