/*
 * Confirms a paid order. It reads the Order from the arguments, sets its state to paid in memory,
 * and shows the paid amount and a tip with the customer service number. The enter button opens the
 * order detail with that same Order object and then finishes the activity. If no order is found it
 * shows a failure toast and finishes the activity.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.model.Order;

/**
 * 支付成功
 */
public class PaySuccessFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Null until createFragmentContent; onClick passes it on as it is, including the state written
     * there.
     */
    private Order order;

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_pay_success, container, false);

        TextView tips = (TextView) v.findViewById(R.id.tv_success);
        // The customer phone string is put into the call-us template.
        tips.setText(String.format(getString(R.string.label_tips_for_customer_call), getString(R.string.label_customer_phone)));

        v.findViewById(R.id.btn_enter).setOnClickListener(this);
        final TextView money = (TextView) v.findViewById(R.id.tv_money_success);

        Bundle args = getArguments();
        if (args != null) {
            order = (Order) args.getSerializable("com.ralrelia.jewelryshop.Data");
        }
        // Covers both missing arguments and a missing entry under the data key.
        if (order == null) {
            showToast(getString(R.string.label_getting_data_fail));
            finishActivity();
        } else {
            // 手动将状态设成已支付
            order.orders.orderState = 2;

            // By this point orderState is 2 on the deserialized copy, which is the object onClick
            // later sends to order detail; orderMomey is read as spelled in the model.
            money.setText(String.format(getString(R.string.label_pay_success_money), order.orders.orderMomey));
        }
        return v;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_order_waiting_for_pay);
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_enter:
            Bundle params = new Bundle();
            params.putSerializable("com.ralrelia.jewelryshop.Data", order);
            // The detail is opened first and this screen finished after, so it does not stay
            // behind on the back stack.
            Navigator.openOrderDetail(getActivity(), params);
            finishActivity();
            break;
        default:
            break;
        }
    }
}
