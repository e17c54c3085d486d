/*
 * Confirms a card binding with an SMS verification code and, on a first binding, a new payment
 * password entered twice. Card details arrive as intent extras in onCreate, partnerUserId comes
 * from the cache, and the OK click sends either mpayPFConfirmSign (first binding) or
 * mobileConfirmBind (later binding) with a callback. onBindResult turns the service result into a
 * success page, a toast for a wrong code, or a failure page. onActivityResult closes this screen
 * with RESULT_OK when a child started with request code 21 reports success.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.www.frameworks.entities.ItemProvider;
import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.service.ServiceRequest;
import com.dorrafen.www.frameworks.ui.BaseActivity;
import com.dorrafen.www.frameworks.ui.CustomDialog;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.frameworks.view.CountDownButton;
import com.dorrafen.www.frameworks.view.CusEditText;
import com.dorrafen.www.paymentcenter.ResourceIds;
import com.dorrafen.www.paymentcenter.entities.ConfirmSignParams;
import com.dorrafen.www.paymentcenter.entities.ConfirmSignResponse;
import com.dorrafen.www.paymentcenter.entities.MobileConfirmBindParams;
import com.dorrafen.www.paymentcenter.entities.MobileReSendVerifyCodeParams;
import com.dorrafen.www.paymentcenter.entities.ResultCodeEnum;
import com.dorrafen.www.paymentcenter.entities.SetDefaultCardParams;
import com.dorrafen.www.paymentcenter.util.ResultCodeUtils;
import com.dorrafen.www.paymentcenter.util.SecretEncryptUtils;

/**
 * 校验手机号码
 */
public class ValidMobileActivity extends BaseActivity implements View.OnClickListener {
    TextView noticeText;
    CusEditText codeEdit;
    CountDownButton codeButton;
    LinearLayout passwordContainer;
    CusEditText passwordEdit;
    CusEditText confirmPasswordEdit;
    Button okButton;
    TextView cannotGetCodeText;

    /**
     * Filled from intent extras in onCreate; mobile is overwritten there with a masked form, which
     * is what later notices show.
     */
    private String bankName;
    private String mobile;
    private String cardType;
    private String cardNo;
    private String pactNo;
    private String partnerUserId;
    /**
     * Decides both whether the password section is shown and which confirm service the OK button
     * calls.
     */
    private boolean firstBind;
    /**
     * Built on first use and then reused for later clicks.
     */
    private Dialog cannotGetCodeDialog;

    /**
     * The caller receives the result under request code 21, the same code this class checks in its
     * own onActivityResult.
     */
    public static void start(Activity activity, String cardType, String bankName, String cardNo, String mobile,
                             String pactNo, boolean isFirstBind) {
        Intent intent = new Intent(activity, ValidMobileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("mobile", mobile);
        intent.putExtra("pactNo", pactNo);
        intent.putExtra("cardType", cardType);
        intent.putExtra("bankName", bankName);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("isFirstBind", isFirstBind);
        activity.startActivityForResult(intent, 21);
    }

    /**
     * Shows the notice with the masked mobile and restarts the countdown on the code button.
     */
    public final void showCodeSentNotice() {
        ToastUtils.showToast(this,
                String.format(getString(ResourceIds.StringIds.paymentcenter_bindcard_validmobile_activity_notice),
                        mobile));
        codeButton.startCountDown();
    }

    /**
     * Enum.valueOf throws for a null or unknown code. The exception is logged and resultCodeEnum
     * stays null, so such a response goes to the failure page with the server's message.
     */
    public final void onBindResult(ItemProvider response, String pactNo) {
        ResultCodeEnum resultCodeEnum = null;
        try {
            resultCodeEnum = ResultCodeEnum.valueOf(response.getResultCode());
        } catch (Exception e) {
            logger.e(e);
        }
        if (resultCodeEnum != null && ResultCodeEnum.EXECUTE_SUCCESS == resultCodeEnum) {
            BindCardResultActivity.startSuccess(this, pactNo, cardType, bankName, cardNo, firstBind);
        } else {
            // A wrong code only shows a toast and keeps the user on this screen to retry, with no
            // result page.
            if (ResultCodeEnum.VERIFY_CODE_VALIDATE_FAIL == resultCodeEnum) {
                ToastUtils.showToast(this, ResultCodeUtils.getResultMessageOr(response, "验证码错误"));
            } else {
                String message = response.getResultMessage();
                BindCardResultActivity.startFailure(this, cardType, bankName, cardNo, firstBind, message);
            }
        }
    }

    /**
     * No callback is set, so the outcome of this request is not handled in this class.
     */
    public final void setDefaultCard(String pactNo) {
        SetDefaultCardParams params = new SetDefaultCardParams();
        params.setPartnerUserId(partnerUserId);
        params.setPactNo(pactNo);
        new ServiceRequest.Builder<ItemProvider>()
                .setServiceName("mpayPFSetDefaultCard")
                .setResponseType(ItemProvider.class)
                .execute(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passing RESULT_OK back lets the starting activity learn that binding finished; any other
        // result leaves this screen open.
        if (21 == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == okButton.getId()) {
            // Both values are needed by either confirm request; partnerUserId is null when the
            // cache has no entry.
            if (TextUtils.isEmpty(pactNo) || TextUtils.isEmpty(partnerUserId)) {
                ToastUtils.showToast(this, "参数错误");
                return;
            }
            if (!codeEdit.validate()) {
                return;
            }
            // Stays null unless the password section is shown, so in that case the request carries
            // a null password.
            String password = null;
            // Visibility is set from firstBind in onCreate, so this check equals firstBind in the
            // shown code and the mobileConfirmBind branch always sends a null password.
            boolean needValidatePassword = passwordContainer.getVisibility() == View.VISIBLE;

            if (needValidatePassword) {
                if (!passwordEdit.validate() || !confirmPasswordEdit.validate()) {
                    return;
                }
                String password1 = passwordEdit.getText().toString();
                String password2 = confirmPasswordEdit.getText().toString();
                // Both fields must pass their own validation and then match exactly before the
                // text is encrypted.
                if (password1 == null || !password1.equals(password2)) {
                    ToastUtils.showToast(this, "请输入相同的支付密码");
                    return;
                } else {
                    // Only the encrypted form is put into the request; the plain text is read
                    // again from passwordEdit here.
                    password = SecretEncryptUtils.encryptWithSecret(passwordEdit.getText().toString());
                }
            }
            // The first binding also sends partnerUserId and sets the payment password. A later
            // binding sends only the contract number, the code and the password value.
            if (firstBind) {
                ConfirmSignParams params = new ConfirmSignParams();
                params.setPartnerUserId(partnerUserId);
                params.setPactNo(pactNo);
                params.setPayPassword(password);
                params.setVerifyCode(codeEdit.getText().toString());
                new ServiceRequest.Builder<ConfirmSignResponse>()
                        .setServiceName("mpayPFConfirmSign")
                        .setResponseType(ConfirmSignResponse.class)
                        .setCallback(new ConfirmSignCallback(this))
                        .execute(params);
            } else {
                MobileConfirmBindParams params = new MobileConfirmBindParams();
                params.setPactNo(pactNo);
                params.setVerifyCode(codeEdit.getText().toString());
                params.setmPayPwd(password);
                new ServiceRequest.Builder<ItemProvider>()
                        .setServiceName("mobileConfirmBind")
                        .setResponseType(ItemProvider.class)
                        .setCallback(new ValidMobileCallback(this, pactNo))
                        .execute(params);
            }

        } else if (view.getId() == cannotGetCodeText.getId()) {
            // isShowing is checked so repeated taps do not call show on a dialog that is already
            // open.
            if (cannotGetCodeDialog == null) {
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setTitle(ResourceIds.StringIds.paymentcenter_cannotGetCode);
                builder.setMessage(Html.fromHtml(getString(ResourceIds.StringIds.paymentcenter_bindcard_validmobile_activity_cannotgetcode_message)));
                builder.setPositiveButton(ResourceIds.StringIds.paymentcenter_ok, new ValidMobileDismissListener(this));
                cannotGetCodeDialog = builder.create();
            }
            if (!cannotGetCodeDialog.isShowing()) {
                cannotGetCodeDialog.show();
            }
        } else if (view.getId() == codeButton.getId()) {
            // Only the contract number is sent; the countdown is not restarted here but in
            // showCodeSentNotice.
            MobileReSendVerifyCodeParams params = new MobileReSendVerifyCodeParams();
            params.setPactNo(pactNo);
            new ServiceRequest.Builder<ItemProvider>()
                    .setServiceName("mobileReSendVerifyCode")
                    .setResponseType(ItemProvider.class)
                    .setCallback(new ValidMobileResendCodeCallback(this))
                    .execute(params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutIds.paymentcenter_bindcard_validmobile_activity);
        Bundle bundle = getIntent().getExtras();
        // Each extra is read only when present, so a missing key leaves its field at null or
        // false.
        if (bundle != null && bundle.containsKey("mobile")) {
            mobile = bundle.getString("mobile");
        }
        if (bundle != null && bundle.containsKey("pactNo")) {
            pactNo = bundle.getString("pactNo");
        }
        if (bundle != null && bundle.containsKey("cardType")) {
            cardType = bundle.getString("cardType");
        }
        if (bundle != null && bundle.containsKey("bankName")) {
            bankName = bundle.getString("bankName");
        }
        if (bundle != null && bundle.containsKey("cardNo")) {
            cardNo = bundle.getString("cardNo");
        }
        if (bundle != null && bundle.containsKey("isFirstBind")) {
            firstBind = bundle.getBoolean("isFirstBind");
        }
        partnerUserId = (String) CacheManager.getInstance().get("r_current_partnerUserId");

        noticeText = (TextView) findView(ResourceIds.ViewIds.paymentcenter_bindcard_validmobile_activity_notice_tv);
        codeEdit = (CusEditText) findView(ResourceIds.ViewIds.paymentcenter_bindcard_validmobile_activity_code_cet);
        codeButton = (CountDownButton) findView(ResourceIds.ViewIds.paymentcenter_bindcard_validmobile_activity_code_btn);
        passwordContainer = (LinearLayout) findView(
                ResourceIds.ViewIds.paymentcenter_bindcard_validmobile_activity_passwordContainer_ll);
        passwordEdit = (CusEditText) findView(
                ResourceIds.ViewIds.paymentcenter_bindcard_validmobile_activity_password_pge);
        confirmPasswordEdit = (CusEditText) findView(
                ResourceIds.ViewIds.paymentcenter_bindcard_validmobile_activity_password1_pge);
        okButton = (Button) findView(ResourceIds.ViewIds.paymentcenter_bindcard_validmobile_activity_ok_btn);
        cannotGetCodeText = (TextView) findView(
                ResourceIds.ViewIds.paymentcenter_bindcard_validmobile_activity_cannotGetCode_tv);

        okButton.setOnClickListener(this);
        cannotGetCodeText.setOnClickListener(this);
        codeButton.setOnClickListener(this);

        // Mask the middle digits of the mobile number
        if (!TextUtils.isEmpty(mobile) && mobile.length() > 10) {
            mobile = mobile.substring(0, 4) + "***" + mobile.substring(7);
        }

        noticeText.setText(String.format(getString(ResourceIds.StringIds.paymentcenter_bindcard_validmobile_activity_notice),
                mobile));
        // The countdown starts as soon as the screen is created, before any resend request.
        codeButton.startCountDown();
        if (firstBind) {
            passwordContainer.setVisibility(View.VISIBLE);
        } else {
            passwordContainer.setVisibility(View.GONE);
        }
    }
}
