/*
 * Lets the user pass an order on for payment by the jeweller. The order is read from the
 * arguments, its id is put into the prompt text, and the button gets a PayByAnotherClickListener.
 * requestPayByAnother shows a progress dialog and commits the order id through OrderApi with this
 * fragment as listener. onPaid and onError each post a runnable to the UI thread. With no order in
 * the arguments the fragment shows a failure toast and finishes the activity.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.OrderApi;
import com.ralrelia.jewelryshop.model.Order;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

/**
 * 找人代付
 */
public class PayByAnotherFragment extends BaseFragment implements OrderApi.CommitPaidListener {

    /**
     * Set only in createFragmentContent; requestPayByAnother reads order.orders, so it needs a
     * non-null order from that step.
     */
    Order order;

    // 显示进度并提交代付请求
    static void requestPayByAnother(PayByAnotherFragment fragment) {
        ProgressDialogs.showProgress(fragment.getActivity());
        // A fresh OrderApi per request; the answer comes back through onPaid or onError.
        new OrderApi().commitOrderPaid(fragment.order.orders.orderId, fragment);
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_pay_by_another, container, false);

        Bundle args = getArguments();
        if (args != null) {
            order = (Order) args.getSerializable("com.ralrelia.jewelryshop.Data");
        }
        // Covers both missing arguments and a missing entry under the data key; the inflated view
        // is still returned.
        if (order == null) {
            showToast(getString(R.string.label_getting_data_fail));
            finishActivity();
        } else {
            TextView label = (TextView) v.findViewById(R.id.tv_label);
            String str = String.format(getString(R.string.label_submit_to_shop_owner), order.orders.orderId);
            label.setText(str);

            v.findViewById(R.id.btn_pay_by_another).setOnClickListener(new PayByAnotherClickListener(this));
        }

        return v;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_pay_by_jeweller);
    }

    @Override
    public final void onError(String msg) {
        // A null activity means the fragment is detached, and the message is dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new PayByAnotherErrorRunnable(this, msg));
        }
    }

    @Override
    public final void onPaid() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new PayByAnotherSuccessRunnable(this));
        }
    }
}
