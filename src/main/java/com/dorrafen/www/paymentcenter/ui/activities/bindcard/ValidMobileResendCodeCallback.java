/*
 * Callback for resending the SMS code on the mobile validation screen. The code button is disabled
 * while the request runs and re-enabled on every failure path so the user can retry. On success
 * the button stays disabled and the activity shows its code-sent notice.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.entities.ItemProvider;
import com.dorrafen.www.frameworks.service.RequestCallback;
import com.dorrafen.www.frameworks.utils.LoadingDialogs;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.ResultCodeEnum;

final class ValidMobileResendCodeCallback implements RequestCallback {

    final ValidMobileActivity activity;

    ValidMobileResendCodeCallback(ValidMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        LoadingDialogs.show(activity, "加载中...");
        activity.codeButton.setEnabled(false);
    }

    @Override
    public final void onResult(Object obj) {
        ItemProvider response = (ItemProvider) obj;
        ResultCodeEnum resultCode;
        // Any exception while reading or parsing the result code, including from a null response,
        // is logged and turned into a null code, which the check below treats as failure.
        try {
            resultCode = ResultCodeEnum.valueOf(response.getResultCode());
        } catch (Exception e) {
            activity.logger.error(e);
            resultCode = null;
        }
        // Only EXECUTE_SUCCESS counts as sent. The server message is shown only when a response
        // object exists.
        if (resultCode == null || ResultCodeEnum.EXECUTE_SUCCESS != resultCode) {
            if (response != null) {
                ToastUtils.showToast(activity, response.getResultMessage());
            }
            activity.codeButton.setEnabled(true);
        } else {
            activity.showCodeSentNotice();
        }
    }

    @Override
    public final void onFailure(Throwable e) {
        LoadingDialogs.dismiss(activity);
        activity.logger.error(e);
        ToastUtils.showToast(activity, e.getMessage());
        activity.codeButton.setEnabled(true);
    }

    @Override
    public final void onComplete() {
        LoadingDialogs.dismiss(activity);
    }

}
