/*
 * Passes the Rx results of a ServiceRequest to its callback, and does nothing when the callback is
 * null. Results arrive through onResult and normal completion through onComplete. Errors go to
 * onFailure followed by onComplete, because Rx sends no onCompleted after onError.
 */
package com.dorrafen.www.frameworks.service;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Observer;

final class RequestObserver implements Observer {
    final ServiceRequest request;

    RequestObserver(ServiceRequest request) {
        this.request = request;
    }

    @Override
    public final void onCompleted() {
        if (request.callback != null)
            request.callback.onComplete();

    }

    @Override
    public final void onError(Throwable throwable) {
        if (request.callback != null) {
            // 包装连接超时错误信息
            if (throwable instanceof ConnectException || throwable instanceof SocketTimeoutException) {
                throwable = new RuntimeException("连接超时，请重试", throwable);
            }
            request.callback.onFailure(throwable);
            request.callback.onComplete();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onNext(Object t) {
        if (request.callback != null)
            request.callback.onResult(t);
    }
}
