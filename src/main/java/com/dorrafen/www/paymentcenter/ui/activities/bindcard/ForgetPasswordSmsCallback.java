/*
 * Handles the reply to a request for a password reset SMS code from
 * ValidMobileForgetPasswordActivity. The code button is disabled when the request starts. It is
 * enabled again after any failure or non-success reply. A success hands over to resendVerifyCode.
 * A loading dialog covers the request.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.entities.ItemProvider;
import com.dorrafen.www.frameworks.service.RequestCallback;
import com.dorrafen.www.frameworks.utils.LoadingDialogs;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.ResultCodeEnum;

final class ForgetPasswordSmsCallback implements RequestCallback {

    final ValidMobileForgetPasswordActivity         activity;

    ForgetPasswordSmsCallback(ValidMobileForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        LoadingDialogs.show(activity, "加载中...");
        // Disabling here blocks a second code request while this one is pending.
        activity.codeButton.setEnabled(false);
    }

    @Override
    public void onResult(Object result) {
        ItemProvider itemProvider = (ItemProvider) result;
        if (itemProvider != null
                && ResultCodeEnum.EXECUTE_SUCCESS.toString()
                .equals(itemProvider.getResultCode())) {
            // The button is not re-enabled here on success.
            activity.resendVerifyCode();
        } else {
            ToastUtils.showToast(activity,
                    itemProvider == null ? "发送验证码失败" : itemProvider
                            .getResultMessage());
            activity.codeButton.setEnabled(true);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        LoadingDialogs.dismiss(activity);
        activity.logger.onError(t);
        ToastUtils.showToast(activity, t.getMessage());
        // Re-enabled after a failed request so the user can ask for the code again.
        activity.codeButton.setEnabled(true);

    }

    @Override
    public void onComplete() {
        LoadingDialogs.dismiss(activity);
    }

}
