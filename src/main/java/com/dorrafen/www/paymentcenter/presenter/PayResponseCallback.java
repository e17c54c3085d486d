/*
 * Handles the pay request's lifecycle for PaymentPresenter. It shows loading on start and the
 * server's message when the result code marks a failure. On success it starts polling the trade
 * status at retry count zero.
 */
package com.dorrafen.www.paymentcenter.presenter;

import com.dorrafen.www.frameworks.service.RequestCallback;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.PayResponse;
import com.dorrafen.www.paymentcenter.util.ResultCodeUtils;

final class PayResponseCallback implements RequestCallback {

  final PaymentPresenter presenter;

  PayResponseCallback(PaymentPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onStart() {
    presenter.view.showLoading();
  }

  @Override
  public final void onResult(Object data) {
    PayResponse response = (PayResponse) data;
    if (ResultCodeUtils.isResultFailed(response)) {
      // When the response gives no message, the fixed text "订单异常，请重试" (order error, please retry)
      // is used.
      String message = ResultCodeUtils.getResultMessageOr(response, "订单异常，请重试");
      presenter.view.showError(message);
    } else {
      presenter.queryTradeInfo(presenter.tradeInfo.getTradeNo(), 0);
    }
  }

  @Override
  public final void onFailure(Throwable e) {
    PaymentPresenter.logger.warn(e);
    // A request failure is reported twice: as a toast and through the view's error display.
    ToastUtils.showToast(presenter.activity, e.getMessage());
    presenter.view.showError(e.getMessage());
  }

  @Override
  public final void onComplete() {
  }
}
