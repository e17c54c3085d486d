/*
 * Drives the send-code button on the payment password screen through an SMS code request. The
 * button is disabled while the request runs. On a success result code, the masked mobile number is
 * shown in the notice, the button is relabelled to resend and its countdown starts. Any other
 * result, or a failure, enables the button again so the user can retry.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import android.text.TextUtils;

import com.dorrafen.www.frameworks.entities.ItemProvider;
import com.dorrafen.www.frameworks.service.RequestCallback;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.ResourceIds;
import com.dorrafen.www.paymentcenter.entities.ResultCodeEnum;

final class SmsCodeCallback implements RequestCallback {

    private final PaymentPasswordActivity activity;

    SmsCodeCallback(final PaymentPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.sendCodeButton.setEnabled(false);
    }

    @Override
    public final void onResult(final Object obj) {
        ItemProvider result = (ItemProvider)obj;
        // A null result counts as a failure here and only re-enables the button.
        if(result != null && ResultCodeEnum.EXECUTE_SUCCESS.toString().equals(result.getResultCode())) {
            ToastUtils.showToast(activity, "短信已发送");
            String mobile = activity.bindCard.getMobileNo();
            // Mask the middle digits of the phone number
            if(!TextUtils.isEmpty(mobile) && mobile.length() > 10) {
                // Masking applies only to numbers of 11 or more characters. For example,
                // "13812345678" becomes "1381***5678": characters 4 to 6 are replaced by three
                // stars and the length is unchanged.
                mobile = mobile.substring(0, 4) + "***" + mobile.substring(7, mobile.length());
            }
            activity.noticeTv.setText(String.format(activity.getString(ResourceIds.StringIds.paymentcenter_password_activity_notice),
                    mobile));
            activity.sendCodeButton.setText(ResourceIds.StringIds.paymentcenter_resend);
            activity.sendCodeButton.startCountDown();
        } else {
            activity.sendCodeButton.setEnabled(true);
        }
    }

    @Override
    public final void onFailure(final Throwable e) {
        activity.sendCodeButton.setEnabled(true);
        activity.logger.error(e);
        ToastUtils.showToast(activity,e.getMessage());
    }

    /**
     * After a success, nothing in this class re-enables the button.
     */
    @Override
    public final void onComplete() {
    }
}
