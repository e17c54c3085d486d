/*
 * Prompt-dialog callback for the add-address screen: confirming finishes the hosting activity, and
 * cancelling leaves everything as it is.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.widget.PromptDialog;

final class AddAddressDialogListener implements PromptDialog.PromptCallback {
  final AddAddressFragment fragment;

  AddAddressDialogListener(AddAddressFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onConfirm() {
    this.fragment.getActivity().finish();
  }

  @Override
  public final void onCancel() {
  }
}
