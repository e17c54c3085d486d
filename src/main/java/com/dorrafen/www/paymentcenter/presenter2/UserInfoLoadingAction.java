/*
 * Runs when the user-info stream is subscribed and calls onInit on the presenter's listener when
 * one is set.
 */
package com.dorrafen.www.paymentcenter.presenter2;

import com.dorrafen.www.frameworks.model.Lifecycle;

import rx.functions.Action0;

final class UserInfoLoadingAction implements Action0 {

    final UserInfoPresenter presenter;

    UserInfoLoadingAction(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        if(this.presenter.listener != null) {
            Lifecycle current = this.presenter.listener;
            this.presenter.listener.onInit();
        }
    }
}
