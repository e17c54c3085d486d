/*
 * Verifies an SMS code for a forgotten payment password and sets a new password, built on
 * BaseValidMobileActivity, whose inputs, code button and password container it uses. onCreate
 * reads mobile, tradeNo and an optional target class from the intent and partnerUserId from the
 * cache, then shows the password section, the notice and the countdown. submit sends
 * mpayPFVerifyAndSetPwd and requestCode sends getVerifyCode, each with its own callback.
 * openResultPage and resendVerifyCode are public steps for use after those requests.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorrafen.www.frameworks.entities.ItemProvider;
import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.service.ServiceRequest;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.GetVerifyCodeParams;
import com.dorrafen.www.paymentcenter.entities.VerifyAndSetPwdParams;
import com.dorrafen.www.paymentcenter.util.SecretEncryptUtils;

/**
 * 手机验证码校验页面
 */

public class ValidMobileForgetPasswordActivity extends BaseValidMobileActivity {
    private String mobile;
    private String partnerUserId;
    private String tradeNo;
    private Class<?> targetClass;

    /**
     * targetClass is put only when non-null, stored as a Serializable extra, and onCreate reads it
     * back the same way. The caller gets the result under request code 12.
     */
    public static void start(Activity activity, String tradeNo, String mobile, Class<?> targetClass) {
        Intent intent = new Intent(activity, ValidMobileForgetPasswordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("mobile", mobile);
        intent.putExtra("tradeNo", tradeNo);
        if (targetClass != null) {
            intent.putExtra("targetClass", targetClass);
        }

        activity.startActivityForResult(intent, 12);
    }

    /**
     * tradeNo and partnerUserId are checked first, then all three inputs, then that both password
     * entries are equal. Only after all checks pass is the password encrypted and sent.
     */
    @Override
    public final void submit() {
        if (TextUtils.isEmpty(tradeNo) || TextUtils.isEmpty(partnerUserId)) {
            ToastUtils.showToast(this, "参数错误");
            return;
        }
        if (!codeInput.validate() || !passwordInput.validate() || !password1Input.validate()) {
            return;
        }
        if (!passwordInput.getText().toString().equals(password1Input.getText().toString())) {
            ToastUtils.showToast(this, "两次输入的密码不一致，请重新输入");
            return;
        }
        String password = SecretEncryptUtils.encryptWithSecret(passwordInput.getText().toString());
        VerifyAndSetPwdParams params = new VerifyAndSetPwdParams();
        params.setTradeNo(tradeNo);
        params.setPartnerUserId(partnerUserId);
        params.setVerifyCode(codeInput.getText().toString());
        params.setPayPassword(password);
        new ServiceRequest.Builder<ItemProvider>()
                .setServiceName("mpayPFVerifyAndSetPwd")
                .setResponseType(ItemProvider.class)
                .setCallback(new ValidMobileForgetPasswordCallback(this))
                .execute(params);
    }

    @Override
    public final void requestCode() {
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(tradeNo)) {
            ToastUtils.showToast(this, "参数错误");
            return;
        }
        GetVerifyCodeParams params = new GetVerifyCodeParams();
        params.setMobileNo(mobile);
        params.setTradeNo(tradeNo);
        new ServiceRequest.Builder<ItemProvider>()
                .setServiceName("getVerifyCode")
                .setResponseType(ItemProvider.class)
                .setCallback(new ForgetPasswordSmsCallback(this))
                .execute(params);
    }

    /**
     * targetClass is null when start was called without one, and it is passed on as is.
     */
    public final void openResultPage() {
        ForgetPasswordResultActivity.start(this, targetClass);
    }

    /**
     * Unlike ValidMobileActivity, the mobile number is shown unmasked here.
     */
    public final void resendVerifyCode() {
        showNotice(mobile);
        codeButton.startCountDown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this screen with RESULT_OK only for request code 11, while this class itself is
        // started with code 12, which its caller sees.
        if (11 == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The inherited views are used right after super.onCreate, so they must be ready once it
        // returns.
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("mobile")) {
            mobile = bundle.getString("mobile");
        }
        if (bundle != null && bundle.containsKey("tradeNo")) {
            tradeNo = bundle.getString("tradeNo");
        }
        if (bundle != null && bundle.containsKey("targetClass")) {
            targetClass = (Class<?>) bundle.getSerializable("targetClass");
        }
        partnerUserId = (String) CacheManager.getInstance().get("r_current_partnerUserId");
        // The password section is always visible here, because submit always validates both
        // password inputs.
        passwordContainer.setVisibility(View.VISIBLE);
        showNotice(mobile);
        codeButton.startCountDown();
    }
}
