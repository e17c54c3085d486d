/*
 * Handles a password reset request from ValidMobileForgetPasswordActivity. On start it shows a
 * loading dialog. An EXECUTE_SUCCESS result code opens the activity's result page, and any other
 * outcome shows a toast. A failure dismisses the dialog, logs the throwable through the activity's
 * logger and toasts its message, and completion dismisses the dialog.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.entities.ItemProvider;
import com.dorrafen.www.frameworks.service.RequestCallback;
import com.dorrafen.www.frameworks.utils.LoadingDialogs;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.ResultCodeEnum;

final class ValidMobileForgetPasswordCallback implements RequestCallback {

    final ValidMobileForgetPasswordActivity activity;

    ValidMobileForgetPasswordCallback(final ValidMobileForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        LoadingDialogs.show(activity, "加载中...");
    }

    @Override
    public final void onResult(final Object o) {
        final ItemProvider itemProvider = (ItemProvider) o;
        if (itemProvider != null && ResultCodeEnum.EXECUTE_SUCCESS.toString().equals(itemProvider.getResultCode())) {
            activity.openResultPage();
        } else {
            // A null provider gets the fixed text meaning "reset password failed", and a
            // non-success provider shows its own result message.
            ToastUtils.showToast(
                    activity,
                    itemProvider == null ? "重设密码失败" : itemProvider.getResultMessage());
        }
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
