/*
 * Handles the reply to the identity check step of password recovery in
 * ValidUserInfoForgetPasswordActivity. A success reply moves on to mobile validation through
 * openValidMobileForgetPassword; anything else shows a toast. A loading dialog covers the request
 * and is closed in onFailure and onComplete.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.entities.ItemProvider;
import com.dorrafen.www.frameworks.service.RequestCallback;
import com.dorrafen.www.frameworks.utils.LoadingDialogs;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.ResultCodeEnum;

final class ForgetPasswordUserInfoCallback implements RequestCallback {

    final ValidUserInfoForgetPasswordActivity activity;

    ForgetPasswordUserInfoCallback(
            ValidUserInfoForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        LoadingDialogs.show(activity, "加载中...");

    }

    @Override
    public void onResult(Object result) {
        ItemProvider itemProvider = (ItemProvider) result;
        if (itemProvider != null
                && ResultCodeEnum.EXECUTE_SUCCESS.toString().equals(
                        itemProvider.getResultCode())) {
            activity.openValidMobileForgetPassword();
        } else {
            ToastUtils.showToast(activity,
                    itemProvider == null ? "申请忘记密码失败，请重试" : itemProvider
                            .getResultMessage());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        LoadingDialogs.dismiss(activity);
        // The failure is logged through the activity's logger before its message is shown.
        activity.logger.onError(t);
        ToastUtils.showToast(activity, t.getMessage());
    }

    @Override
    public void onComplete() {
        LoadingDialogs.dismiss(activity);
    }

}
