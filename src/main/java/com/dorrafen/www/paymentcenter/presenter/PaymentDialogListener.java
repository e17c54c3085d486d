/*
 * Ties the payment dialog's lifecycle to the presenter's view, showing loading when the dialog
 * initialises and hiding it when it is released.
 */
package com.dorrafen.www.paymentcenter.presenter;

import com.dorrafen.www.frameworks.model.LifecycleAdapter;

final class PaymentDialogListener extends LifecycleAdapter {

  final PaymentPresenter presenter;

  PaymentDialogListener(PaymentPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onInit() {
    presenter.view.showLoading();
  }

  @Override
  public final void onRelease() {
    presenter.view.hideLoading();
  }
}
