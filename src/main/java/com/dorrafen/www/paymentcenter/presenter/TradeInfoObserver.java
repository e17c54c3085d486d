package com.dorrafen.www.paymentcenter.presenter;

import com.dorrafen.www.paymentcenter.entities.TradeInfoResponse;

import rx.Observer;

/**
 * Handles one status poll result and decides whether to poll again.
 */
final class TradeInfoObserver implements Observer {

  final PaymentPresenter presenter;

  final int retryCount;

  TradeInfoObserver(PaymentPresenter presenter, int retryCount) {
    this.presenter = presenter;
    this.retryCount = retryCount;
  }

  @Override
  public final void onCompleted() {
  }

  @Override
  public final void onError(Throwable e) {
    // Any error ends polling and shows the last stored trade info.
    PaymentPresenter.logger.warn(e);
    presenter.view.showTradeInfo(presenter.tradeInfo);
  }

  @Override
  public final void onNext(Object obj) {
    TradeInfoResponse response = (TradeInfoResponse) obj;
    // A null response or WAIT_DEDUCT_NOTIFY means the deduction is not settled yet, so it polls
    // again. On the fifth attempt a non-null response replaces tradeInfo first.
    if (response == null || "WAIT_DEDUCT_NOTIFY".equals(response.getTradeStatus())) {
      int c = retryCount + 1;
      if (c >= 5 && response != null) {
        presenter.tradeInfo = response;
      }
      presenter.queryTradeInfo(presenter.tradeInfo.getTradeNo(), c);
    } else {
      presenter.tradeInfo = response;
      presenter.view.showTradeInfo(presenter.tradeInfo);
    }
  }
}
