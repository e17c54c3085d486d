/*
 * Drives the loading dialog and result handling for a confirm-sign request made from
 * ValidMobileActivity. On start it shows a loading dialog ("加载中..." means loading). A result goes
 * to the activity's onBindResult together with the response's user name. A failure dismisses the
 * dialog, logs the throwable and toasts its message.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.service.RequestCallback;
import com.dorrafen.www.frameworks.utils.LoadingDialogs;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.ConfirmSignResponse;

final class ConfirmSignCallback implements RequestCallback {

    final ValidMobileActivity activity;

    ConfirmSignCallback(final ValidMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        LoadingDialogs.show(activity, "加载中...");
    }

    @Override
    public final void onResult(final Object o) {
        // The unchecked cast and the getUserName call need a non-null ConfirmSignResponse result.
        final ConfirmSignResponse confirmSignResponse = (ConfirmSignResponse) o;
        activity.onBindResult(confirmSignResponse, confirmSignResponse.getUserName());
    }

    @Override
    public final void onFailure(final Throwable t) {
        LoadingDialogs.dismiss(activity);
        activity.logger.log(t);
        ToastUtils.showToast(activity, t.getMessage());
    }

    @Override
    public final void onComplete() {
        LoadingDialogs.dismiss(activity);
    }
}
