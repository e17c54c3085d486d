/*
 * Payment confirmation dialog that collects the pay password and, depending on the trade and card,
 * an SMS code and the card's CVN2 and validity date, then returns them to its caller. Partner
 * config, trade info and the bound card are read from CacheManager in onCreate, and
 * ActivityStack.finishAll is called if any of them is missing. The code row is shown when the
 * trade amount is at least the partner's base amount. The validity-date row is shown for cards
 * where BindCardUtils.isCmbCreditCard is true. On OK the fields are validated, the password is
 * encrypted, and a PayTradeInfo is returned with RESULT_OK.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.www.frameworks.entities.ItemProvider;
import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.activities.ActivityStack;
import com.dorrafen.www.frameworks.service.ServiceRequest;
import com.dorrafen.www.frameworks.ui.BaseActivity;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.frameworks.utils.VersionUtils;
import com.dorrafen.www.frameworks.view.CountDownButton;
import com.dorrafen.www.frameworks.view.CusEditText;
import com.dorrafen.www.frameworks.view.PaymentCenterHeader1;
import com.dorrafen.www.paymentcenter.ResourceIds;
import com.dorrafen.www.paymentcenter.entities.BindCard;
import com.dorrafen.www.paymentcenter.entities.GetVerifyCodeParams;
import com.dorrafen.www.paymentcenter.entities.PayTradeInfo;
import com.dorrafen.www.paymentcenter.entities.QueryPartnerConfigResponse;
import com.dorrafen.www.paymentcenter.entities.TradeInfoResponse;
import com.dorrafen.www.paymentcenter.ui.activities.bindcard.ForgetPasswordActivity;
import com.dorrafen.www.paymentcenter.util.BindCardUtils;
import com.dorrafen.www.paymentcenter.util.SecretEncryptUtils;
import com.dorrafen.www.paymentcenter.util.StringRotateUtils;

public class PaymentPasswordActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout codeContainer;
    TextView noticeTv;
    CusEditText codeEditText;
    CountDownButton sendCodeButton;
    LinearLayout validDateContainer;
    CusEditText validDateEditText;
    CusEditText cvn2EditText;
    CusEditText passwordEditText;
    PaymentCenterHeader1 header;
    TextView forgetTextView;
    TextView cancelTextView;
    TextView okTextView;
    /**
     * 服务配置信息
     */
    private QueryPartnerConfigResponse partnerConfig;
    /**
     * 交易信息
     */
    private TradeInfoResponse tradeInfo;
    /**
     * 绑卡信息
     */
    BindCard bindCard;


    /**
     * Opens the dialog for a result under request code 12 with CLEAR_TOP. A successful result
     * carries the PayTradeInfo under "payTradeInfo".
     */
    public static void start(Activity activity) {


        Intent it = new Intent(activity, PaymentPasswordActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(it, 12);
    }

    @Override
    public void onClick(View v) {

        // One listener serves all four buttons and tells them apart by view id.
        if (v.getId() == sendCodeButton.getId()) {
            // The SMS request sends the trade number and the bound card's mobile number to the
            // getVerifyCode service, and SmsCodeCallback handles the reply.
            String tradeNo = tradeInfo.getTradeNo();
            String mobileNo = bindCard.getMobileNo();
            GetVerifyCodeParams params = new GetVerifyCodeParams();
            params.setTradeNo(tradeNo);
            params.setMobileNo(mobileNo);
            new ServiceRequest.Builder<ItemProvider>()
                    .setServiceName("getVerifyCode")
                    .setResponseType(ItemProvider.class)
                    .setCallback(new SmsCodeCallback(this))
                    .execute(params);
        } else if (v.getId() == okTextView.getId()) {
            try {
                // 金额达到基准金额时需校验验证码
                if (VersionUtils.compareVersions(tradeInfo.getTradeAmount(), partnerConfig.getBaseAmount()) >= 0
                        && !codeEditText.validate()) {
                    return;
                }
            } catch (Exception e) {
                logger.error(e);
                ToastUtils.showToast(this, "金额验证出错");
                return;
            }

            // 检查交易验证
            if ((!BindCardUtils.isCmbCreditCard(bindCard.getBankCode(), bindCard.getCardType())
                    || cvn2EditText.validate() && validDateEditText.validate())
                    && passwordEditText.validate()) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // 隐藏软键盘
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // 拼接表单
                String password = SecretEncryptUtils.encryptWithSecret(passwordEditText.getText().toString());

                PayTradeInfo ptInfo = new PayTradeInfo();
                ptInfo.setTradeInfo(tradeInfo);
                ptInfo.setBindCard(bindCard);
                ptInfo.setCvv2(cvn2EditText.getText().toString());
                ptInfo.setPayPassword(password);
                // The validity date is passed through StringRotateUtils.rotateHalves before it is
                // stored.
                ptInfo.setValidDate(StringRotateUtils.rotateHalves(validDateEditText.getText().toString()));
                ptInfo.setVerifyCode(codeEditText.getText().toString());

                Intent it = new Intent();
                it.putExtra("payTradeInfo", ptInfo);
                // The filled PayTradeInfo goes back to the caller of start under "payTradeInfo"
                // with RESULT_OK.
                setResult(RESULT_OK, it);
                finish();

            }

        } else if (v.getId() == cancelTextView.getId()) {

            // No result is set, so the caller receives Android's default RESULT_CANCELED.
            finish();

        } else if (v.getId() == forgetTextView.getId()) {
            // The forget-password flow is started with TradeInfoActivity as its target class
            // before this dialog closes.
            ForgetPasswordActivity.start(this, TradeInfoActivity.class);
            finish();// 取消当前页面
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutIds.paymentcenter_payment_password_activity);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is set on the window's attribute object to 80% of the display width, using
        // integer math. For example, a 1080-pixel-wide display gives 1080 * 8 / 10 = 864.
        params.width = dm.widthPixels * 8 / 10;


        codeContainer = (LinearLayout) findView(ResourceIds.ViewIds.paymentcenter_password_activity_codeContainer_ll);
        noticeTv = (TextView) findView(ResourceIds.ViewIds.paymentcenter_password_activity_notice_tv);
        codeEditText = (CusEditText) findView(ResourceIds.ViewIds.paymentcenter_password_activity_code_cet);
        sendCodeButton = (CountDownButton) findView(ResourceIds.ViewIds.paymentcenter_password_activity_code_cdbtn);
        validDateContainer = (LinearLayout) findView(ResourceIds.ViewIds.paymentcenter_password_activity_validDateContainer_ll);
        validDateEditText = (CusEditText) findView(ResourceIds.ViewIds.paymentcenter_password_activity_validDate_cet);
        cvn2EditText = (CusEditText) findView(ResourceIds.ViewIds.paymentcenter_password_activity_cvn2_cet);
        passwordEditText = (CusEditText) findView(ResourceIds.ViewIds.paymentcenter_password_activity_password_pge);
        header = (PaymentCenterHeader1) findView(ResourceIds.ViewIds.paymentcenter_password_activity_header_pch1);
        forgetTextView = (TextView) findView(ResourceIds.ViewIds.paymentcenter_password_activity_forget_tv);
        cancelTextView = (TextView) findView(ResourceIds.ViewIds.paymentcenter_password_activity_cancel_tv);
        okTextView = (TextView) findView(ResourceIds.ViewIds.paymentcenter_password_activity_ok_tv);

        // 绑定事件
        sendCodeButton.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
        okTextView.setOnClickListener(this);
        forgetTextView.setOnClickListener(this);


        // All three objects are read from the shared cache under fixed keys and must be cached
        // before this screen opens.
        partnerConfig = (QueryPartnerConfigResponse) CacheManager.getInstance().get("r_current_partner_config");
        tradeInfo = (TradeInfoResponse) CacheManager.getInstance().get("r_current_trade_info");
        bindCard = (BindCard) CacheManager.getInstance().get("r_current_bindCard");

        // If any of the three is null, the screen cannot work, so a toast is shown and
        // ActivityStack.finishAll is called.
        if (partnerConfig == null || tradeInfo == null || bindCard == null) {
            ToastUtils.showToast(this, "数据错误");
            ActivityStack.getInstance();
            ActivityStack.finishAll();

        } else {

            Bundle extras = getIntent().getExtras();
            // A PayTradeInfo passed in the intent under "payTradeInfo" refills the code, CVN2 and
            // validity date fields. The password is never refilled.
            if (extras != null && extras.containsKey("payTradeInfo")) {

                PayTradeInfo payTradeInfo = (PayTradeInfo) extras.getSerializable("payTradeInfo");
                codeEditText.setText(payTradeInfo.getVerifyCode());
                cvn2EditText.setText(payTradeInfo.getCvv2());
                validDateEditText.setText(payTradeInfo.getValidDate());

            }
            // The validity-date row becomes visible only for cards where isCmbCreditCard is true;
            // other cards keep the layout's visibility.
            if (BindCardUtils.isCmbCreditCard(bindCard.getBankCode(), bindCard.getCardType())) {
                validDateContainer.setVisibility(View.VISIBLE);
            }
            // 仅在金额超过一定数值时才需要验证码
            try {
                // This is the same amount test as in onClick. An exception here only shows a
                // toast, and the code row keeps the layout's visibility.
                if (VersionUtils.compareVersions(tradeInfo.getTradeAmount(), partnerConfig.getBaseAmount()) >= 0) {
                    codeContainer.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                logger.error(e);
                ToastUtils.showToast(this, "金额计算出错!");
            }


        }

    }

}
