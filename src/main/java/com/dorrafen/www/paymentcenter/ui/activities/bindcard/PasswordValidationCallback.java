/*
 * Handles the reply to a password check from ValidPasswordActivity. A success code opens card
 * number input through openInputCardNo. Any other parsed or unparsed reply shows the server's
 * message.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.entities.ItemProvider;
import com.dorrafen.www.frameworks.service.RequestCallback;
import com.dorrafen.www.frameworks.utils.LoadingDialogs;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.ResultCodeEnum;

final class PasswordValidationCallback implements RequestCallback {

    final ValidPasswordActivity activity;

    PasswordValidationCallback(ValidPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        LoadingDialogs.show(activity, "加载中...");
    }

    @Override
    public void onResult(Object result) {
        ItemProvider itemProvider = (ItemProvider) result;
        ResultCodeEnum resultCodeEnum = null;
        try {
            // valueOf throws when the code is null or names no constant, and the call throws when
            // the reply itself is null. Each case is logged and leaves resultCodeEnum null.
            resultCodeEnum = ResultCodeEnum.valueOf(itemProvider.getResultCode());
        } catch (Exception e) {
            activity.logger.onError(e);
        }
        if (resultCodeEnum != null && resultCodeEnum == ResultCodeEnum.EXECUTE_SUCCESS) {
            activity.openInputCardNo();
        } else if (itemProvider != null) {
            ToastUtils.showToast(activity, itemProvider.getResultMessage());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        LoadingDialogs.dismiss(activity);
        activity.logger.onError(t);
        ToastUtils.showToast(activity, t.getMessage());
    }

    @Override
    public void onComplete() {
        LoadingDialogs.dismiss(activity);
    }

}
