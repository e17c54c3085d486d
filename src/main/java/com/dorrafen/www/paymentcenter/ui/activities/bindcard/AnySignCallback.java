/*
 * Handles the reply to a signing request sent from ValidUserInfoActivity. A loading dialog covers
 * the request. A null or non-success reply ends in a toast. On success it caches a
 * QueryUserInfoResponse built from the submitted AnySignParams, then moves on to mobile
 * validation. The partner user id and params are captured at construction, so the cached record
 * holds what was sent rather than anything from the reply.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.service.RequestCallback;
import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.utils.LoadingDialogs;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.AnySignParams;
import com.dorrafen.www.paymentcenter.entities.AnySignResponse;
import com.dorrafen.www.paymentcenter.entities.QueryUserInfoResponse;
import com.dorrafen.www.paymentcenter.entities.ResultCodeEnum;

final class AnySignCallback implements RequestCallback {

    final ValidUserInfoActivity  activity;
    final String                 partnerUserId;
    final AnySignParams          params;

    AnySignCallback(ValidUserInfoActivity activity, String partnerUserId,
            AnySignParams params) {
        this.activity = activity;
        this.partnerUserId = partnerUserId;
        this.params = params;
    }

    @Override
    public void onStart() {
        // The dialog stays up through onResult; only onFailure and onComplete dismiss it.
        LoadingDialogs.show(activity, "加载中...");

    }

    @Override
    public void onResult(Object result) {
        AnySignResponse anySignResponse = (AnySignResponse) result;
        if (anySignResponse == null) {
            ToastUtils.showToast(activity, "申请签约失败");
            return;
        }
        // Codes are compared as strings against the constant's toString, so a null result code
        // also counts as failure.
        if (!ResultCodeEnum.EXECUTE_SUCCESS.toString().equals(
                anySignResponse.getResultCode())) {
            ToastUtils.showToast(activity,
                    anySignResponse.getResultMessage());
            return;
        }

        // store the signed user info into cache
        QueryUserInfoResponse userInfo = new QueryUserInfoResponse();
        // Every field comes from the request params, because the reply is used only for its result
        // code and pact number.
        userInfo.setPartnerUserId(partnerUserId);
        userInfo.setRealName(params.getRealName());
        userInfo.setGender(params.getGender());
        userInfo.setCountry(params.getCountry());
        userInfo.setCertType(params.getCertType());
        userInfo.setCertNo(params.getCertNo());
        userInfo.setCertNoValidDate(params.getCertNoValidDate());
        userInfo.setAddress(params.getAddress());
        userInfo.setPhone(params.getPhone());
        userInfo.setProfession(params.getProfession());
        CacheManager.getInstance().put("r_current_user",
                userInfo);
        // The card type, bank name and card number come from the activity's current state, not
        // from the reply. The final true marks this as the signing path; MobileAddBankCardCallback
        // passes false to the same method.
        activity.openValidMobile(anySignResponse.getPactNo(),
                activity.supportedBank.getCardType(),
                activity.supportedBank.getBankName(), activity.cardNo, true);
    }

    @Override
    public void onFailure(Throwable t) {
        // The error is logged through the activity's logger before the toast shows the throwable's
        // message.
        LoadingDialogs.dismiss(activity);
        activity.logger.onError(t);
        ToastUtils.showToast(activity, t.getMessage());
    }

    @Override
    public void onComplete() {
        LoadingDialogs.dismiss(activity);
    }
}
