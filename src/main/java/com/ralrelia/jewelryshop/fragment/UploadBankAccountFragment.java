/*
 * Form for entering a bank account for an order passed in the arguments. submitAccount is static
 * and takes the fragment. It rejects an account that is blank after trimming with a toast;
 * otherwise it shows a progress dialog and sends the order id and account through OrderApi, with
 * this fragment as the callback. On success loading is dismissed, the bank information page opens
 * with the same order and this activity closes. On error the message is shown.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.api.OrderApi;
import com.ralrelia.jewelryshop.model.Order;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

public class UploadBankAccountFragment extends BaseFragment implements OrderApi.PayInfoListener {

    EditText accountInput;

    Order order;
    OrderApi orderApi;

    static void submitAccount(UploadBankAccountFragment fragment) {
        String account = fragment.accountInput.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            fragment.showToast(fragment.getString(R.string.label_input_valid_account));
        } else {
            ProgressDialogs.showProgressWithoutText(fragment.getActivity());
            fragment.orderApi.commitBankInfo(fragment.order.orders.orderId, account, fragment);
        }
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_upload_bank_account, container, false);
        orderApi = new OrderApi();
        accountInput = (EditText) root.findViewById(R.id.et_account);
        Bundle args = getArguments();
        if (args != null) {
            order = (Order) args.getSerializable("com.ralrelia.jewelryshop.Data");
        }
        // A missing order ends the page at once, because submitAccount reads order.orders.orderId.
        if (order == null) {
            showToast(getString(R.string.label_getting_data_fail));
            finishActivity();
        }

        View submit = root.findViewById(R.id.btn_submit);
        submit.setOnClickListener(new UploadBankAccountClickListener(this));
        return root;
    }

    @Override
    public final void onError(String message) {
        dismissLoading();
        showMessageAsync(message);
    }

    @Override
    public final void onCertificationSubmitted() {
        dismissLoading();
        Bundle data = new Bundle();
        // The same order is forwarded under the same key, so the next page reads it the same way.
        data.putSerializable("com.ralrelia.jewelryshop.Data", order);
        CommonFragmentActivity.start(getContext(), BankInformationForOrderPayFragment.class.getName(), data);
        finishActivity();
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_upload_bank_account);
    }

}
