/*
 * Receives the combined trade-info result for TradeInfoPresenter, passes it to the UI callback,
 * and releases the listener on completion. On error it releases and resets the listener, logs the
 * error and shows its message as a toast. When the cause is a connection failure or a socket
 * timeout, a fixed retry text replaces that message.
 */
package com.dorrafen.www.paymentcenter.presenter2;

import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.TradeInfoWithPartnerConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Observer;

final class TradeInfoCallback implements Observer {

    final TradeInfoPresenter presenter;

    TradeInfoCallback(TradeInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {
        if(this.presenter.listener != null) {
            this.presenter.listener.onRelease();
        }
    }

    @Override
    public final void onError(Throwable error) {
        if(this.presenter.listener != null) {
            this.presenter.listener.onRelease();
            this.presenter.listener.onReset();
        }

        this.presenter.LOG.warn(error);
        String message = error.getMessage();
        // Only these two exception types get the fixed text; other errors show getMessage(), which
        // may be null.
        if(error instanceof ConnectException || error instanceof SocketTimeoutException) {
            message = "连接超时，请重试";
        }

        ToastUtils.showToast(this.presenter.context, message);
    }

    @Override
    public final void onNext(Object value) {
        TradeInfoWithPartnerConfig tradeInfo = (TradeInfoWithPartnerConfig)value;
        if(this.presenter.view != null) {
            this.presenter.view.onTradeInfoLoaded(tradeInfo);
        }

    }
}
