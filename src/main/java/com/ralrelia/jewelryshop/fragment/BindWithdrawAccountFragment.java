/*
 * Screen that rebinds the WeChat account used for withdrawals, confirmed by a security code sent
 * to the member's phone. Its arguments may carry WeChat user info, a double stored as captcha, and
 * the phone number. A missing phone is fetched through MemberApi. WeChat authorisation starts with
 * AppUtils.sendWechatAuth, and the code returns as an EventBus ValueIndexPair with index 10. That
 * code is exchanged through ShopApi, and the WeChat info arrives in onLoaded2. Submitting sends
 * the phone, code and WeChat info to rebindWxAccount. onSuccess then opens the withdraw screen
 * with the saved captcha and phone, and closes this activity.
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
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.model.User;
import com.ralrelia.jewelryshop.model.WXUserInfo;
import com.ralrelia.jewelryshop.helper.AppUtils;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;
import com.ralrelia.jewelryshop.widget.SingleChoiceDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindWithdrawAccountFragment
        extends BaseFragment
        implements View.OnClickListener,
        ShopApi.SecurityCodeCallback,
        ShopApi.WxTokenCallback,
        ShopApi.WxRebindCallback,
        MemberApi.MemberInfoListener {
    private TextView getCodeView; // 获取安全码按钮
    /**
     * Holds only the latest countdown. onDestroy cancels it and clears it.
     */
    protected CountDownTimer verifyCodeTimer;

    private ShopApi bindPresenter;
    private MemberApi userRepository;

    WXUserInfo wxUserInfo;
    View unauthorizedView;
    TextView phoneView, nicknameView;
    private EditText codeInput;

    /**
     * 跳转到提现界需要的参数：用在提现+绑定-->提现
     */
    private double captcha;
    private String phoneNumber;

    @Override
    protected final View createFragmentContent(LayoutInflater inflater,
                                               ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_bind_withdraw_account, container, false);
        nicknameView = (TextView) rootView.findViewById(R.id.tv_nickname);
        unauthorizedView = rootView.findViewById(R.id.tv_not_authorization);
        unauthorizedView.setOnClickListener(this);
        phoneView = (TextView) rootView.findViewById(R.id.tv_phone);
        getCodeView = (TextView) rootView.findViewById(R.id.tv_get_code);
        getCodeView.setOnClickListener(this);
        codeInput = (EditText) rootView.findViewById(R.id.et_verify_code);
        rootView.findViewById(R.id.btn_submit).setOnClickListener(this);

        Bundle data = getArguments();
        if (data != null) {
            wxUserInfo = (WXUserInfo) data.getSerializable("com.ralrelia.jewelryshop.Data");
            // getDouble returns 0 when the key is absent, so captcha defaults to 0.
            captcha = data.getDouble("captcha");
            phoneNumber = data.getString("number");
        }
        // 如果有数据,显示已微信授权
        if (wxUserInfo != null) {
            nicknameView.setText(wxUserInfo.nickname);
            unauthorizedView.setVisibility(View.GONE);
        } else {
            unauthorizedView.setVisibility(View.VISIBLE);
        }

        // An empty phone number means the phone view is filled later, from the member-info
        // callback.
        if (TextUtils.isEmpty(phoneNumber)) { // 请求手机号
            fetchUserInfo();
        } else {
            phoneView.setText(phoneNumber);
        }
        return rootView;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_change_withdraw_account);
    }

    private void fetchUserInfo() {
        // Requires a logged-in user; getCurrentUser() is used without a null check.
        User user = BaseApplication.getInstance().getCurrentUser();
        // userRepository is created in onCreate, which runs before the view is created, so it is
        // set by the time this is called from there or from a click.
        userRepository.getMemberInfo(user.userId, this);
    }


    @Override
    public final void onMemberInfo(User userInfo) {
        dismissLoading();
        if (userInfo != null && getActivity() != null) {
            // Callbacks may arrive off the main thread, so the view update is posted with
            // runOnUiThread. It is skipped once the fragment is detached.
            getActivity().runOnUiThread(new BindUserNameRunnable(this, userInfo));
        }
    }

    @Override
    public final void onLoaded2(WXUserInfo wxUserInfo) {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new BindWeChatInfoRunnable(this, wxUserInfo));
        }
    }

    @Override
    public final void onError(String errorMessage) {
        dismissLoading();
        showMessageAsync(errorMessage);
    }

    @Override
    public final void onError2(String errorMessage) {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new BindErrorRunnable(this, errorMessage));
        }
    }

    /**
     * The no-argument error callback posts a refresh runnable instead of showing a message like
     * the other two.
     */
    @Override
    public final void onError() {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new BindRefreshRunnable(this));
        }
    }

    // 启动倒计时，弹出提示框
    protected final void sendVerifyCode() {
        // The countdown starts before the dialog, and the phone shown in the dialog is read from
        // the view, not from phoneNumber.
        verifyCodeTimer = new BindCodeCountDownTimer(this, getCodeView);
        verifyCodeTimer.start();
        String phone = phoneView.getText().toString().trim();
        String confirmText = getString(R.string.label_verify_code_confirm);
        String message = String.format(getString(R.string.label_verify_code_already_sent_to_phone), phone);
        SingleChoiceDialog.create(getActivity()).show(message, null, confirmText, null);
    }

    @Override
    public final void onSuccess() {
        dismissLoading();
        // Uses the captcha and phoneNumber taken from the arguments, not the text currently shown
        // in phoneView.
        startWithdrawFragment(captcha, true, phoneNumber);
        finishActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code: // 获取安全码
                String phone = phoneView.getText().toString().trim();
                ProgressDialogs.showProgressWithoutText(getActivity());
                // The progress dialog is shown before either branch. When the phone is empty,
                // member info is fetched instead of a code, and onMemberInfo dismisses the dialog.
                if (!TextUtils.isEmpty(phone)) bindPresenter.getSecurityCode(phone, this);
                else fetchUserInfo();
                break;

            case R.id.btn_submit: // 提交安全码+微信授权
                String code = codeInput.getText().toString().trim();
                // Authorisation is checked before the code, so a missing authorisation is reported
                // even when a code was typed.
                if (wxUserInfo==null){
                    showAlert("未授权,请先授权");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showAlert(getString(R.string.label_input_verify_code));
                }
                else {
                    ProgressDialogs.showProgressWithoutText(getActivity());
                    String mobile = phoneView.getText().toString().trim();
                    bindPresenter.rebindWxAccount(mobile, code, wxUserInfo, this);
                    MobclickAgent.onEvent(getContext(), "promoter_binding");
                }
                break;

            case R.id.tv_not_authorization: // 微信授权
                AppUtils.sendWechatAuth(getContext());
                break;
        }
    }

    // 1.获取access_token
    @Subscribe
    public void onEvent(ValueIndexPair event) {
        // Index 10 marks WeChat authorisation codes. Other indexes are ignored here; for example,
        // CategoryProductListFragment handles index 11.
        if (event == null || event.index != 10) return;
        String code = event.value.toString();
        if (!TextUtils.isEmpty(code)) {
            // 弹框菊花
            ProgressDialogs.showProgressWithoutText(getActivity());
            bindPresenter.getWxAccessToken(code, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userRepository = new MemberApi();
        bindPresenter = new ShopApi();
        // Registered in onCreate and unregistered in onDestroy, so events are received for the
        // fragment's whole lifetime, even while it has no view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
            verifyCodeTimer = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
