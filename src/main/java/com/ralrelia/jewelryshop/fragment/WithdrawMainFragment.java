/*
 * Serves as the withdrawal hub page. It loads account info through getAccountInfo and shows
 * historyAmountStr as the amount. One row opens the record list; the other starts
 * checkRealNameAuth. The argument-less onError reply opens the withdraw page via
 * startWithdrawFragment with that amount and closes this page. onFinish instead posts
 * WithdrawConfirmTask.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

import org.json.JSONObject;

public class WithdrawMainFragment extends BaseFragment implements View.OnClickListener,
        ShopApi.AccountInfoCallback, ShopApi.RealNameCheckCallback {

    TextView moneyView;
    double money = 0;
    private ShopApi presenter;

    public WithdrawMainFragment() {
        // Creating the presenter in the constructor makes it ready before createFragmentContent
        // sends the first request.
        presenter = new ShopApi();
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_withdraw_main, container, false);
        rootView.findViewById(R.id.rl_withdraw_record).setOnClickListener(this);
        rootView.findViewById(R.id.rl_withdraw).setOnClickListener(this);
        moneyView = (TextView) rootView.findViewById(R.id.tv_withdraw_money);

        ProgressDialogs.showProgressWithoutText(getActivity());
        presenter.getAccountInfo(this);
        return rootView;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_withdraw);
    }

    @Override
    public final void onError(final String message) {
        dismissLoading();

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(message);
                }
            });
        }
    }

    @Override
    public final void onLoaded(final JSONObject data) {
        dismissLoading();

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // optDouble yields NaN when the key is missing or not numeric, and that value
                    // is both displayed and later passed on.
                    money = data.optDouble("historyAmountStr");
                    moneyView.setText(String.format(getString(R.string.label_money), money));
                }
            });
        }
    }

    @Override
    public final void onError() {
        dismissLoading();

        // If account info has not arrived yet, money is still 0 when it is passed to the withdraw
        // page.
        startWithdrawFragment(money, true, null);
        finishActivity();
    }

    /**
     * Called when the real-name check reports the user as not authenticated: a prompt offers the
     * certification page.
     */
    @Override
    public final void onFinish() {
        dismissLoading();

        if (getActivity() != null) {
            getActivity().runOnUiThread(new WithdrawConfirmTask(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 提现记录
            case R.id.rl_withdraw_record:
                CommonFragmentActivity.start(getActivity(), WithdrawRecordFragment.class.getName(), null);
                break;
            // 提现
            case R.id.rl_withdraw:
                ProgressDialogs.showProgressWithoutText(getActivity());
                presenter.checkRealNameAuth(this);
                break;
        }
    }
}
