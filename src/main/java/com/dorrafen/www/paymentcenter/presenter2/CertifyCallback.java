/*
 * Handles the personal real-name certification reply for CertifyPresenter. A reply whose success
 * flag is true starts a second call, mpayInitCertifyStatus, whose result goes to
 * InitCertifyStatusCallback. Any other reply reports a message to the view and releases the
 * listener. On a transport failure it resets and releases the listener, logs the error and shows
 * its text as a toast.
 */
package com.dorrafen.www.paymentcenter.presenter2;

import android.text.TextUtils;

import com.dorrafen.www.frameworks.entities.ItemProvider;
import com.dorrafen.www.frameworks.service.RequestCallback;
import com.dorrafen.www.frameworks.service.ServiceRequest;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.InitCertifyStatusParams;
import com.dorrafen.www.paymentcenter.entities.RealNameCertifyPersonalResponse;

final class CertifyCallback implements RequestCallback {

    final CertifyPresenter presenter;
    /**
     * User id from the original request, reused for the follow-up status call.
     */
    final String userId;

    CertifyCallback(CertifyPresenter presenter, String userId) {
        this.presenter = presenter;
        this.userId = userId;
    }
    @Override
    public final void onStart() {
        if(presenter.listener != null) {
            presenter.listener.onInit();
        }
    }

    @Override
    public final void onResult(Object value) {
        RealNameCertifyPersonalResponse result = (RealNameCertifyPersonalResponse)value;

        // A null response or a null success flag counts as failure, which avoids unboxing a null
        // Boolean.
        if(result != null && result.getSuccess() != null && result.getSuccess()) {
            // Certification accepted: initialise the certify status for the same user.
            InitCertifyStatusParams params = new InitCertifyStatusParams();
            params.setUserId(userId);

            new ServiceRequest.Builder<ItemProvider>()
                    .setServiceName("mpayInitCertifyStatus")
                    .setResponseType(ItemProvider.class)
                    .setCallback(new InitCertifyStatusCallback(presenter))
                    .execute(params);
            }else {

            // Stays "" unless the response carries a non-empty message.
            String message = "";
            if(result != null && !TextUtils.isEmpty(result.getResultMessage())) {
                message = result.getResultMessage();
            }

            if (presenter.view != null) {
                presenter.view.onFailure(message);
            }

            if(presenter.listener != null) {
                presenter.listener.onRelease();
            }
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        if(presenter.listener != null) {
            presenter.listener.onReset();
            presenter.listener.onRelease();
        }

        presenter.LOG.warn(error);

        ToastUtils.showToast(presenter.context, error.getMessage());
    }

    /**
     * Releases nothing: on success the listener stays held until
     * InitCertifyStatusCallback.onComplete releases it.
     */
    @Override
    public final void onComplete() {

    }
}
