/*
 * Handles the reply to an add-bank-card request from ValidUserInfoActivity. A null reply shows a
 * fixed toast, and a non-success code shows the server's message. A success reply opens mobile
 * validation with the returned pact number.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.service.RequestCallback;
import com.dorrafen.www.frameworks.utils.LoadingDialogs;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.MobileAddBankCardResponse;
import com.dorrafen.www.paymentcenter.entities.ResultCodeEnum;

final class MobileAddBankCardCallback implements RequestCallback {

    final ValidUserInfoActivity activity;

    MobileAddBankCardCallback(ValidUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        LoadingDialogs.show(activity, "加载中...");
    }

    @Override
    public void onResult(Object result) {
        MobileAddBankCardResponse mobileAddBankCardResponse = (MobileAddBankCardResponse) result;

        if (mobileAddBankCardResponse == null) {
            ToastUtils.showToast(activity, "申请签约失败");
            return;
        }
        // The comparison is by string against the constant's toString, so a null code counts as
        // failure.
        if (!ResultCodeEnum.EXECUTE_SUCCESS.toString().equals(
                mobileAddBankCardResponse.getResultCode())) {
            ToastUtils.showToast(activity,
                    mobileAddBankCardResponse.getResultMessage());
            return;
        }
        // Unlike AnySignCallback, nothing is cached before moving on, and false is passed as the
        // last flag. The card details come from the activity, not the reply.
        activity.openValidMobile(mobileAddBankCardResponse.getPactNo(),
                activity.supportedBank.getCardType(),
                activity.supportedBank.getBankName(), activity.cardNo, false);
    }

    @Override
    public void onFailure(Throwable t) {
        LoadingDialogs.dismiss(activity);
        // Logged through the activity's logger before the toast.
        activity.logger.onError(t);
        ToastUtils.showToast(activity, t.getMessage());
    }

    @Override
    public void onComplete() {
        LoadingDialogs.dismiss(activity);
    }

}
