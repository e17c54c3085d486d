/*
 * Shows the company bank account that a customer pays into for an order. The order comes from the
 * arguments, and loadBankInfo asks OrderApi for the account tied to the order's first goods item.
 * A non-null reply is written into the four text views by BankInfoUpdater on the UI thread. The
 * save button checks that a card number is shown, offering a retry dialog if not, and then
 * captures the screen, confirming when the capture succeeds.
 */
package com.ralrelia.jewelryshop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.OrderApi;
import com.ralrelia.jewelryshop.model.BankInfo;
import com.ralrelia.jewelryshop.model.Order;

public class BankInformationForOrderPayFragment extends BaseFragment implements View.OnClickListener, OrderApi.BankInfoListener {

    private OrderApi bankService;

    TextView bankNameText;
    TextView accountText;
    TextView branchText;
    TextView cardNumberText;

    private Order order;

    final void loadBankInfo() {
        // With no order, no goods list or an empty list, the id stays 0 and the request is still
        // sent; an order whose first item has goodsId 12 requests with id 12.
        long id = 0;
        if (order != null && order.orderGoodsList != null && order.orderGoodsList.length > 0) {
            id = order.orderGoodsList[0].goodsId;
        }
        bankService.getCompanyBankAccount(id, this);
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_order_bankinfo, container, false);

        bankNameText = (TextView) view.findViewById(R.id.tv_bank);
        cardNumberText = (TextView) view.findViewById(R.id.tv_card_number);
        branchText = (TextView) view.findViewById(R.id.tv_branch_name);
        accountText = (TextView) view.findViewById(R.id.tv_account);
        view.findViewById(R.id.btn_order_banksave).setOnClickListener(this);

        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("com.ralrelia.jewelryshop.Data")) {
            order = (Order) arguments.getSerializable("com.ralrelia.jewelryshop.Data");
        }

        bankService = new OrderApi();
        // bankService is created before loadBankInfo runs, because loadBankInfo uses it without a
        // null check.
        loadBankInfo();

        return view;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_order_confirm);
    }

    @Override
    public final void onBankInfo(BankInfo info) {
        // A null reply is ignored, leaving the fields as laid out.
        if (info != null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new BankInfoUpdater(this, info));
            }
        }
    }

    @Override
    public final void onError(String message) {
        // This page opens no progress dialog, so an error only shows a message.
        showMessageAsync(message);
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_banksave:
                // An empty card number means no account data has been shown yet; the dialog's
                // button goes to OrderPayRefreshCallback, which is given this fragment.
                if (TextUtils.isEmpty(cardNumberText.getText().toString().trim())) {
                    showConfirmDialog(getString(R.string.label_getting_data_fail), null, getString(R.string.label_i_know), new OrderPayRefreshCallback(this));
                    return;
                }

                // The confirmation appears only when captureScreen reports success.
                if (captureScreen()) {
                    showConfirmDialog(getString(R.string.label_save_image_to_gallery), null, getString(R.string.label_i_know), null);
                }
                break;
            default:
                break;
        }
    }
}
