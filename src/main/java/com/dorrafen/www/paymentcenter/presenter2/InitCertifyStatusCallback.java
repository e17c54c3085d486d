/*
 * Finishes the certification flow that CertifyCallback started: a result reports success to the
 * view, a failure resets the listener and logs and toasts the error, and completion releases the
 * listener.
 */
package com.dorrafen.www.paymentcenter.presenter2;

import com.dorrafen.www.frameworks.service.RequestCallback;
import com.dorrafen.www.frameworks.utils.ToastUtils;

final class InitCertifyStatusCallback implements RequestCallback {

    final CertifyPresenter presenter;

    InitCertifyStatusCallback(CertifyPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public final void onStart() {

    }

    @Override
    public final void onResult(Object result) {
        // The result value is not inspected; any delivered result counts as success.
        if(presenter.view != null) {
            presenter.view.onSuccess();
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        if(presenter.listener != null) {
            presenter.listener.onReset();
        }

        presenter.LOG.warn(error);
        ToastUtils.showToast(presenter.context, error.getMessage());
    }

    @Override
    public final void onComplete() {
        if(presenter.listener != null) {
            presenter.listener.onRelease();
        }
    }
}
