/*
 * Base page for entering a verification code sent to a phone number from the arguments.
 * createFragmentContent wires the views, reads number, type and data, creates memberApi and starts
 * the resend countdown. Subclasses supply submitCode and onResend. MemberApi answers through
 * onError, onCodeChecked and onSecurityCodeSent; each one dismisses loading and, while attached,
 * posts a runnable to the UI thread. resendCode restarts the countdown and shows a message naming
 * the phone number, and onDestroy cancels the timer.
 */
package com.ralrelia.jewelryshop.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.widget.PromptDialog;
import com.ralrelia.jewelryshop.widget.SingleChoiceDialog;

public class VerifyCodeFragment extends BaseFragment implements View.OnClickListener, MemberApi.SecurityCodeListener,
        MemberApi.CodeCheckListener {
    protected MemberApi memberApi;

    protected EditText codeInput;
    protected ImageView clearView;
    protected Button resendButton;

    protected Button loginButton;

    protected CountDownTimer downTimer;
    protected String inputCode;
    protected String phoneNumber;
    protected int codeType;
    protected String data;

    private TextWatcher textWatcher = new VerifyCodeTextWatcher(this);

    /**
     * Shows a prompt with cancel and confirm options, and the choice is handled by a listener
     * given the activity; being static, it needs only an activity.
     */
    public static void showConfirmDialog(Activity activity, String message) {
        Resources resources = activity.getResources();
        String option2 = resources.getString(R.string.label_cancel);
        String option1 = resources.getString(R.string.label_confirm);
        PromptDialog.create(activity).show(null, message, option2, option1, new ActivityDialogCloser(activity));
    }

    @Override
    public final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_input_verify_code, container, false);

        codeInput = (EditText) root.findViewById(R.id.et_verify_code);
        clearView = (ImageView) root.findViewById(R.id.username_del);
        clearView.setOnClickListener(this);
        resendButton = (Button) root.findViewById(R.id.btn_resend_code);
        resendButton.setOnClickListener(this);
        loginButton = (Button) root.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);

        codeInput.addTextChangedListener(textWatcher);
        View ll = root.findViewById(R.id.ll_container);
        ll.setOnClickListener(this);

        Bundle args = getArguments();
        if (args != null) {
            // Missing arguments leave phoneNumber null, and that null is then passed to the code
            // requests and the resend message.
            phoneNumber = args.getString("number");
            codeType = args.getInt("type");
            data = args.getString("com.ralrelia.jewelryshop.Data");
        }
        memberApi = new MemberApi();
        startCountDown(resendButton);
        return root;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.session_findpassword_btn_getcode_text);
    }

    @Override
    public final void onError(final String message) {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new VerifyCodeErrorDialog(this, message));
        }
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.username_del:
            codeInput.setText("");
            break;
        case R.id.btn_resend_code:
            onResend();
            break;
        case R.id.btn_login:
            // The trimmed text is kept in inputCode and passed on as is; no emptiness check is
            // made here.
            inputCode = codeInput.getText().toString().trim();
            submitCode(inputCode);
            break;
        case R.id.ll_container:
            hideKeyboard(codeInput.getWindowToken());
            break;
        }
    }

    /**
     * This default check applies when a subclass does not override it, and unlike the two
     * overrides it shows no progress dialog.
     */
    protected void submitCode(String inputCode) {
        memberApi.checkSecurityCode(phoneNumber, inputCode, this);
    }

    @Override
    public final void onCodeChecked() {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new VerifyCodeNavigator(this));
        }
    }

    /**
     * Empty by default, so the resend button does nothing unless a subclass overrides this.
     */
    protected void onResend() {
    }

    @Override
    public final void onSecurityCodeSent() {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new VerifyCodeRetryRunnable(this));
        }
    }

    protected final void resendCode() {
        startCountDown(resendButton);
        String confirm = getString(R.string.label_verify_code_confirm);
        // The phone number fills the format placeholder of the code-resent message.
        String message = String.format(getString(R.string.session_findpassword_resend_code_ok_text), phoneNumber);
        SingleChoiceDialog.create(getActivity()).show(message, null, confirm, null);
    }

    private void startCountDown(TextView button) {
        // Replaces the timer reference, and onDestroy cancels only the timer held last.
        downTimer = new VerifyCodeCountDownTimer(this, button);
        downTimer.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks that would otherwise reach this fragment's button after
        // destruction.
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
        super.onDestroy();
    }
}
