/*
 * Runs the real-name certification step before a withdrawal: the user enters their name, ID number
 * and an SMS code sent to the displayed phone. The phone comes from the "number" argument or, when
 * that is empty, from getMemberInfo for the current user. Tapping get-code calls
 * getRealNameSecurityCode; the argument-less onError callback then starts the 60-second resend
 * countdown and the code-sent dialog. Submitting calls commitAuthInfo, and onSuccess opens
 * PayOneCentFragment with the same "money" value. Both ShopApi and MemberApi instances are created
 * in onCreate, so createFragmentContent relies on onCreate having run first.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.model.User;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;
import com.ralrelia.jewelryshop.widget.SingleChoiceDialog;
import com.umeng.analytics.MobclickAgent;

public class WithdrawCertificationFragment extends BaseFragment implements View.OnClickListener,
        ShopApi.SecurityCodeCallback, ShopApi.RealNameSubmitCallback, MemberApi.MemberInfoListener {

    TextView phoneView; //电话号码
    private String mobileNumber;
    private EditText realNameInput, verifyCodeInput, idNumberInput;
    private TextView getCodeView;
    /**
     * Holds the one active resend timer; startCountdown replaces it and onDestroy cancels and
     * clears it.
     */
    protected CountDownTimer countDownTimer;
    private ShopApi presenter;
    private double money;
    private MemberApi userPresenter;

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_withdraw_certification, container, false);
        rootView.findViewById(R.id.btn_pay).setOnClickListener(this);

        phoneView = (TextView) rootView.findViewById(R.id.tv_phone);
        realNameInput = (EditText) rootView.findViewById(R.id.et_real_name);
        idNumberInput = (EditText) rootView.findViewById(R.id.et_ID);
        verifyCodeInput = (EditText) rootView.findViewById(R.id.et_verify_code);
        getCodeView = (TextView) rootView.findViewById(R.id.tv_get_code);
        getCodeView.setOnClickListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The "number" and "money" keys must match those the caller used; a missing "money"
            // reads as 0.0.
            mobileNumber = bundle.getString("number");
            money = bundle.getDouble("money");
        }

        // With no phone passed in, the view stays blank until onMemberInfo fills it, and get-code
        // does nothing while it is blank.
        if (TextUtils.isEmpty(mobileNumber)) {
            // 没有传入手机号时，用userId从服务器获取
            userPresenter.getMemberInfo(BaseApplication.getInstance().getCurrentUser().userId, this);
        } else {
            phoneView.setText(mobileNumber);
        }

        return rootView;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_certification);
    }

    @Override
    public final void onError(String message) {
        dismissLoading();
        showMessageAsync(message);
    }

    @Override
    public final void onError() {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startCountdown();
                }
            });
        }
    }

    @Override
    public final void onSuccess() {
        dismissLoading();
        Bundle bundle = new Bundle();
        bundle.putDouble("money", money);
        CommonFragmentActivity.start(getActivity(), PayOneCentFragment.class.getName(), bundle);
        finishActivity();
    }

    @Override
    public final void onMemberInfo(final User user) {
        dismissLoading();
        if (user != null && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mobileNumber = user.memberName;
                    phoneView.setText(mobileNumber);
                }
            });
        }
    }

    /**
     * Each call cancels the running timer, disables the get-code view until the new one finishes,
     * and starts the new timer in countDownTimer. The dialog reads the number from
     * phoneView, so it shows whatever number is displayed.
     */
    protected final void startCountdown() {
        final TextView textView = getCodeView;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        textView.setEnabled(false);
        // Counts 60 000 ms in 1 000 ms steps; onTick shows millisUntilFinished / 1000, which
        // truncates, so 59 400 ms shows 59.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                textView.setText(String.format(getString(R.string.label_withdraw_verify_code_reget),
                        millisUntilFinished / 1000));
            }

            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(R.string.label_reget_verify_code);
            }
        };
        countDownTimer.start();

        // The dialog text uses the number on screen at the time the countdown starts.
        final String number = phoneView.getText().toString().trim();

        final String close = getString(R.string.label_verify_code_confirm);
        String message = String.format(getString(R.string.label_verify_code_already_sent_to_phone), number);

        SingleChoiceDialog.create(getActivity()).show(message, null, close, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 获取验证码
            case R.id.tv_get_code:
                String number = phoneView.getText().toString().trim();
                // A blank phone number sends no request and shows no progress dialog.
                if (!TextUtils.isEmpty(number)) {
                    ProgressDialogs.showProgressWithoutText(getActivity());
                    presenter.getRealNameSecurityCode(number, this);
                }
                break;
            case R.id.btn_pay:
                String realName = realNameInput.getText().toString().trim();
                String idNumber = idNumberInput.getText().toString().trim();
                String verifyCode = verifyCodeInput.getText().toString().trim();
                String phone = phoneView.getText().toString().trim();

                // Fields are checked in the order name, ID, code; the first empty one alerts and
                // stops, and the phone is not checked here.
                if (TextUtils.isEmpty(realName)) {
                    showAlert("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(idNumber)) {
                    showAlert("请输入身份证号码");
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    showAlert("请输入验证码");
                    return;
                }

                ProgressDialogs.showProgressWithoutText(this.getActivity());
                presenter.commitAuthInfo(phone, verifyCode, realName, idNumber, this);

                // The analytics event is logged as soon as the request is sent, whatever its
                // outcome.
                MobclickAgent.onEvent(getContext(), "sumbit_approved");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ShopApi();
        userPresenter = new MemberApi();
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops onTick and onFinish from touching views after the fragment is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getContext(), "approved_page");
    }
}
