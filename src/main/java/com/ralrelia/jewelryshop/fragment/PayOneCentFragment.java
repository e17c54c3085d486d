/*
 * Runs a one-cent payment and reacts to its outcome. The amount comes from the "money" argument.
 * startPay shows progress and calls ShopApi.prePayment with this fragment as the PayCallback.
 * onPaySuccess posts the PayBean to the UI thread, and onError shows the message. Further results
 * arrive as ValueIndexPair events on the EventBus while the fragment is between onCreate and
 * onDestroy. Index 8 opens the withdraw screen for the stored amount and closes this one, and
 * index 9 shows a pay-again prompt. Any other index is ignored.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.HttpUtils;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.model.PayBean;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;
import com.ralrelia.jewelryshop.widget.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 一分钱支付
 */
public class PayOneCentFragment extends BaseFragment implements HttpUtils.PayCallback {
    /**
     * Read from "money"; stays 0.0 when there are no arguments, and is passed on unchanged when
     * index 8 arrives.
     */
    private double money;

    ShopApi payHelper;

    // 显示进度并发起一分钱支付请求
    static void startPay(PayOneCentFragment fragment) {
        ProgressDialogs.showProgress(fragment.getActivity());
        // payHelper is created in onCreate, so this needs onCreate to have run first.
        fragment.payHelper.prePayment(fragment);
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_pay_one_cent, container, false);

        Bundle args = getArguments();
        if (args != null) {
            money = args.getDouble("money");
        }

        v.findViewById(R.id.btn_pay).setOnClickListener(new PayOneCentClickListener(this));
        return v;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_pay_one_cent);
    }

    @Override
    public final void onPaySuccess(final PayBean bean) {
        // Runs before the activity check, so loading is cleared even when the fragment is already
        // detached.
        dismissLoading();

        if (getActivity() != null) {
            getActivity().runOnUiThread(new PayOneCentRunnable(this, bean));
        }
    }

    @Override
    public final void onError(String msg) {
        dismissLoading();
        showMessageAsync(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payHelper = new ShopApi();
        // Paired with the unregister in onDestroy; without it the bus would keep delivering events
        // to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ValueIndexPair pair) {
        if (pair == null) {
            return;
        }

        // For example, a money value of 0.01 is passed to startWithdrawFragment as 0.01, with
        // false and null, and this screen then closes.
        if (pair.index == 8) {
            startWithdrawFragment(money, false, null);
            finishActivity();
        } else if (pair.index == 9) {
            // Closes the progress dialog opened in startPay before the failure prompt appears.
            ProgressDialogs.dismissProgress();

            String label = getString(R.string.label_pay_fail);
            String left = getString(R.string.label_pay_again);
            String right = getString(R.string.label_cancel);
            // The cancel text is passed before the pay-again text, and the choice goes to
            // PayOneCentDialogListener.
            PromptDialog.create(getContext()).show(label, null, right, left, new PayOneCentDialogListener(this));
        }
    }
}
