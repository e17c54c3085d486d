/*
 * Shared base for the screens that check a mobile number with a verification code; it also holds
 * the inputs for typing a new password twice. onCreate inflates one layout, binds its views into
 * package-private fields for subclasses, and routes taps through onClick. The OK button calls
 * submit, the code button calls requestCode, and the cannot-get-code text opens a help dialog that
 * is built once and then reused. showNotice writes the number, partly masked, into the notice
 * line.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.www.frameworks.ui.BaseActivity;
import com.dorrafen.www.frameworks.ui.CustomDialog;
import com.dorrafen.www.frameworks.view.CountDownButton;
import com.dorrafen.www.frameworks.view.CusEditText;
import com.dorrafen.www.paymentcenter.R;

/**
 * Subclasses must let this onCreate run, because every view field stays null until it has.
 */
public abstract class BaseValidMobileActivity extends BaseActivity
        implements View.OnClickListener {

    /**
     * 需要展示提示信息的TextView
     */
    TextView noticeText;

    /**
     * 验证码的EditText
     */
    CusEditText codeInput;

    /**
     * 请求验证码的按钮
     */
    CountDownButton codeButton;

    /**
     * 设置密码的控件的容器
     */
    LinearLayout passwordContainer;

    /**
     * 新的密码的EditText
     */
    CusEditText passwordInput;

    /**
     * 再次输入的新密码的EditText
     */
    CusEditText password1Input;

    /**
     * 确认按钮
     */
    Button okButton;

    /**
     * 没有收到验证码的TextView
     */
    TextView cannotGetCodeText;

    /**
     * 显示无法收到验证码的信息的Dialog
     */
    private Dialog cannotGetCodeDialog;

    /**
     * Keeps the first four characters and everything from index 7 on, hiding indices 4 to 6; for
     * example 12345678901 becomes 1234***8901. A null or empty value, or one of 10 characters or
     * fewer, is passed through unmasked. A longer value still hides only three characters.
     */
    public final void showNotice(String mobile) {
        if (!TextUtils.isEmpty(mobile) && mobile.length() > 10) {
            mobile = mobile.substring(0, 4) + "***" + mobile.substring(7);
        }
        noticeText.setText(String.format(getString(
                R.string.paymentcenter_bindcard_validmobile_activity_notice),
                mobile));
    }

    public abstract void requestCode();

    public abstract void submit();

    /**
     * Dispatches by comparing view ids, so the three clickable views need distinct ids; a view
     * matching none of them does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == okButton.getId()) {
            submit();
        } else if (view.getId() == cannotGetCodeText.getId()) {
            // The help dialog is created on the first tap and kept in the field, so later taps
            // reuse the same instance.
            if (cannotGetCodeDialog == null) {
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setTitle(R.string.paymentcenter_cannotGetCode);
                // The message resource is parsed as HTML, so its markup shows as formatting rather
                // than as literal text.
                builder.setMessage(
                        Html.fromHtml(getString(
                                R.string.paymentcenter_bindcard_validmobile_activity_cannotgetcode_message)));
                builder.setPositiveButton(R.string.paymentcenter_ok,
                        new DismissDialogListener(this));
                cannotGetCodeDialog = builder.create();
            }
            if (!cannotGetCodeDialog.isShowing()) {
                cannotGetCodeDialog.show();
            }
        } else if (view.getId() == codeButton.getId()) {
            requestCode();
        }
    }

    /**
     * The layout must be set before the lookups. Listeners are attached last, once every view that
     * onClick compares against is bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymentcenter_bindcard_validmobile_activity);

        noticeText = (TextView) this.findViewById(
                R.id.paymentcenter_bindcard_validmobile_activity_notice_tv);
        codeInput = (CusEditText) this.findViewById(
                R.id.paymentcenter_bindcard_validmobile_activity_code_cet);
        codeButton = (CountDownButton) this.findViewById(
                R.id.paymentcenter_bindcard_validmobile_activity_code_btn);
        passwordContainer = (LinearLayout) this.findViewById(R.id.paymentcenter_bindcard_validmobile_activity_passwordContainer_ll);
        passwordInput = (CusEditText) this.findViewById(
                R.id.paymentcenter_bindcard_validmobile_activity_password_pge);
        password1Input = (CusEditText) this.findViewById(
                R.id.paymentcenter_bindcard_validmobile_activity_password1_pge);
        okButton = (Button) this.findViewById(
                R.id.paymentcenter_bindcard_validmobile_activity_ok_btn);
        cannotGetCodeText = (TextView) this.findViewById(
                R.id.paymentcenter_bindcard_validmobile_activity_cannotGetCode_tv);

        okButton.setOnClickListener(this);
        cannotGetCodeText.setOnClickListener(this);
        codeButton.setOnClickListener(this);
    }
}
