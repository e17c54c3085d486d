/*
 * Handles the withdrawal form, which sends money from the balance to a linked WeChat account.
 * Arguments give the balance ("captcha"), a bound flag ("boolean") and an account number
 * ("number"); creating the view then fetches the bound account through getWxInfos. Error callbacks
 * switch the page to the unauthorized state by showing authView and hiding refreshView and
 * nicknameView. The withdraw button checks those visibilities before it looks at the amount. An
 * EventBus event with index 10 hands in a code for getWxAccessToken, whose user comes back in
 * onLoaded2. Registering in onCreate and unregistering in onDestroy keeps onEvent live for exactly
 * the fragment's lifetime.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.helper.AppUtils;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.model.WXUserInfo;
import com.ralrelia.jewelryshop.widget.ListDialogs;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WithdrawFragment extends BaseFragment implements View.OnClickListener,
        ShopApi.WxTokenCallback, ShopApi.WxUserInfoCallback, ShopApi.WithdrawCallback {

    TextView nicknameView;
    View authView;
    EditText amountInput;
    View refreshView, certificationArrow;

    private String[] choices;
    private View withdrawButton;
    private TextView withdrawableMoneyView;
    private boolean isBound = false;
    private ShopApi presenter;
    private double amount;

    /**
     * Balance available to withdraw, 0 when no arguments are given; the withdraw button needs at
     * least 1 here.
     */
    double balance = 0;
    String accountNumber;

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_withdraw, container, false);
        choices = getResources().getStringArray(R.array.withdraw_account_choice);

        nicknameView = (TextView) rootView.findViewById(R.id.tv_nickname);
        nicknameView.setOnClickListener(this);

        authView = rootView.findViewById(R.id.tv_not_authorization);
        authView.setOnClickListener(this);

        withdrawButton = rootView.findViewById(R.id.btn_withdraw);
        withdrawButton.setOnClickListener(this);

        withdrawableMoneyView = (TextView) rootView.findViewById(R.id.tv_withdrawable_money);
        amountInput = (EditText) rootView.findViewById(R.id.et_withdraw);

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps amounts well-formed as typed: ".5" becomes "0.5", and "1.234" (dot at 1,
                // length 5, 3 decimals) loses its last character to become "1.23". Each edit
                // re-enters this watcher and is checked again.
                int index = s.toString().indexOf(".");
                int length = s.length();
                if (index == 0) {
                    s.insert(0, "0");
                } else if (index != -1 && (length - index - 1) > 2) {
                    s.delete(length - 1, length);
                }
            }
        });

        refreshView = rootView.findViewById(R.id.ll_refresh);
        refreshView.setOnClickListener(this);

        certificationArrow = rootView.findViewById(R.id.iv_certification_right);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The balance arrives under "captcha"; the same key is used when forwarding to the
            // binding page.
            balance = bundle.getDouble("captcha");
            withdrawableMoneyView.setText(String.format(
                    getString(R.string.label_income_money), balance));
            isBound = bundle.getBoolean("boolean");
            accountNumber = bundle.getString("number");
        }

        fetchUserInfo();

        return rootView;
    }

    private void fetchUserInfo() {
        // 获取已绑定的微信账户信息
        ProgressDialogs.showProgressWithoutText(getActivity());
        presenter.getWxInfos(this);
    }

    // 带着微信用户信息进入绑定提现账户页面
    final void startBindAccount(WXUserInfo wx) {
        // Forwards the WeChat user, balance and account number to the binding page, then finishes
        // this page's activity.
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.ralrelia.jewelryshop.Data", wx);
        bundle.putDouble("captcha", balance);
        bundle.putString("number", accountNumber);
        CommonFragmentActivity.start(getActivity(), BindWithdrawAccountFragment.class.getName(), bundle);
        finishActivity();
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_withdraw);
    }

    /**
     * A freshly authorized WeChat user (from getWxAccessToken) goes to the binding page, which
     * confirms it with the security code.
     */
    @Override
    public final void onLoaded2(final WXUserInfo wx) {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new WithdrawFinishTask(this, wx));
        }
    }

    @Override
    public final void onError(String message) {
        showMessage(message);
    }

    /**
     * The bound WeChat account (from getWxInfos) is shown; null (not bound) shows the auth view.
     */
    @Override
    public final void onLoaded(final WXUserInfo wx) {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new WeChatBindingUpdater(this, wx));
        }
    }

    @Override
    public final void onError2(String message) {
        showMessage(message);
    }

    @Override
    public final void onError() {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(getString(R.string.label_withdraw_failed));
                }
            });
        }
    }

    @Override
    public final void onSuccess() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("money", amount);
                    CommonFragmentActivity.start(getActivity(), WithdrawSuccessFragment.class.getName(),
                            bundle);
                    finishActivity();
                }
            });
        }
    }

    @Override
    public final void onError4(final String message) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(message);

                    isBound = false;
                    authView.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                    nicknameView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public final void onWarning(final String message) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAlert(message);

                    authView.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                    nicknameView.setVisibility(View.GONE);
                }
            });
        }
    }

    private void showMessage(final String message) {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(message);

                    isBound = false;
                    authView.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                    nicknameView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 授权
            case R.id.tv_not_authorization:
                AppUtils.sendWechatAuth(getContext());
                break;
            case R.id.tv_nickname:
                // Entry 1 changes the account: the binding page opens without WeChat info.
                ListDialogs.showListDialog(getActivity(), choices, new WithdrawDialogCallback(this));
                break;
            case R.id.ll_refresh:
                fetchUserInfo();
                break;
            // 提现
            case R.id.btn_withdraw:
                // The checks run in this order: balance, authorization, refresh needed, empty
                // input, format, minimum 1, daily limit 20000, then balance again. The first one
                // that fails shows its alert and stops.
                if (balance < 1) {
                    showAlert("您的账户没有可提现的钱");
                    return;
                }
                // A visible authView means no account is usable, and a visible refreshView means
                // the bound account must be reloaded first.
                if (authView.getVisibility() == View.VISIBLE) {
                    showAlert("请先授权");
                    return;
                }
                if (refreshView.getVisibility() == View.VISIBLE) {
                    showAlert("请刷新重新获取绑定的微信账号");
                    return;
                }

                String inputAmount = amountInput.getText().toString().trim();
                if (TextUtils.isEmpty(inputAmount)) {
                    showAlert("请输入提现金额");
                    return;
                }
                if (!BaseApplication.isValidAmount(inputAmount)) {
                    showAlert("请输入正确的金额");
                    return;
                }
                // amount keeps yuan; the conversion to fen rounds, because 1.15 * 100 is
                // 114.99999999999999 as a double, which Math.round makes 115 where a cast would
                // give 114.
                amount = Double.parseDouble(inputAmount);
                if (amount < 1) {
                    showAlert("提现金额不能低于1元");
                    return;
                }
                if (amount > 20000) {
                    showAlert(String.format("当天限额%s元", 20000));
                    return;
                }
                // Comparing against the balance last means an amount above 20000 reports the daily
                // limit even when it also exceeds the balance.
                if (amount > balance) {
                    showAlert("超出可提现的金额");
                    return;
                }

                // 元转换为分，四舍五入避免浮点误差
                presenter.userWithdraw(Math.round(amount * 100), this);

                MobclickAgent.onEvent(getContext(), "cashers_submit");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ShopApi();
        // Registration must happen before any code event is posted or onEvent will not receive it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ValueIndexPair pair) {
        // Only pairs with index 10 are used; a blank code sends no request and shows no progress
        // dialog.
        if (pair != null && pair.index == 10) {
            String code = pair.value.toString();
            if (!TextUtils.isEmpty(code)) {
                ProgressDialogs.showProgressWithoutText(getActivity());

                presenter.getWxAccessToken(code, this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getContext(), "cashers_page");
    }
}
