/*
 * Gives the combined user info and card list to UserInfoPresenter's view and releases the listener
 * on completion. On error it logs the error and toasts its message, then releases and resets the
 * listener.
 */
package com.dorrafen.www.paymentcenter.presenter2;

import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.UserInfoWithBankList;

import rx.Observer;

final class UserInfoCallback implements Observer {

    final UserInfoPresenter presenter;

    UserInfoCallback(UserInfoPresenter presenter) {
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
        this.presenter.LOG.warn(error);
        ToastUtils.showToast(this.presenter.context, error.getMessage());
        // Release comes before reset here, the reverse order of the request-callback failure
        // paths.
        if(this.presenter.listener != null) {
            this.presenter.listener.onRelease();
            this.presenter.listener.onReset();
        }

    }

    @Override
    public final void onNext(Object value) {
        UserInfoWithBankList info = (UserInfoWithBankList)value;
        if(presenter.view != null) {
            presenter.view.onUserInfoLoaded(info);
        }

    }
}
