/*
 * Collects proof of a bank transfer for an order: a transfer code, an amount, and a photo uploaded
 * through the base photo fragment. A text watcher on both fields and the upload callback call
 * showPhotoError, which enables the submit button when both fields are filled or a photo URL is
 * stored. Submitting checks the amount with BaseApplication.isValidAmount, shows a progress
 * dialog, and sends the order id, photo URL, code and amount through OrderApi. On success it opens
 * the upload-success page and closes this one.
 */
package com.ralrelia.jewelryshop.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.api.OrderApi;
import com.ralrelia.jewelryshop.model.Order;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

public class BankPaymentVoucherFragment extends BaseUploadPhotoFragment implements View.OnClickListener, OrderApi.PayInfoListener {

    private ImageView uploadImage;
    private EditText bankMoneyEdit;
    private EditText bankCodeEdit;
    private Button submitButton;
    private OrderApi bankService;
    /**
     * URL returned by the last upload; null until an upload finishes.
     */
    private String voucherPath;
    private Order order;

    /**
     * Submit is enabled when both fields are non-empty, or otherwise when a photo URL exists. For
     * example, a filled code with an empty amount and no photo disables it, while the same fields
     * with an uploaded photo enable it.
     */
    final void showPhotoError() {
        String bankCode = bankCodeEdit.getText().toString().trim();
        String money = bankMoneyEdit.getText().toString().trim();
        boolean enable = !TextUtils.isEmpty(bankCode) && !TextUtils.isEmpty(money);
        if (!enable) {
            enable = !TextUtils.isEmpty(voucherPath);
        }

        submitButton.setEnabled(enable);
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_order_payment_voucher, container, false);

        bankCodeEdit = (EditText) view.findViewById(R.id.et_bankcode);
        bankMoneyEdit = (EditText) view.findViewById(R.id.et_bankmoney);
        uploadImage = (ImageView) view.findViewById(R.id.btn_upload);
        submitButton = (Button) view.findViewById(R.id.btn_submit);

        Bundle bundle = getArguments();
        if (bundle != null) {
            order = (Order) bundle.getSerializable("com.ralrelia.jewelryshop.Data");
        }

        uploadImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        VoucherTextWatcher textWatcher = new VoucherTextWatcher(this);
        bankCodeEdit.addTextChangedListener(textWatcher);
        bankMoneyEdit.addTextChangedListener(textWatcher);

        bankService = new OrderApi();

        return view;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_order_confirm);
    }

    @Override
    protected final void onPhotoReady(Bitmap bitmap) {
        super.onPhotoReady(bitmap);
        uploadImage.setImageBitmap(bitmap);
    }

    @Override
    protected final void onUploadComplete(String url, int uploadType) {
        // The URL is stored before the rule is recomputed, so a finished upload alone can enable
        // submit.
        voucherPath = url;
        showPhotoError();
    }

    @Override
    public final void onCertificationSubmitted() {
        // The progress dialog is closed, the success page is started, and then this page finishes.
        dismissLoading();
        CommonFragmentActivity.start(getActivity(), UploadPaymentVoucherSuccessFragment.class.getName(), null);
        finishActivity();
    }

    @Override
    protected final boolean isHeaderVisible() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_upload:
                // The photo flow begins with the camera permission request handled by the base
                // class.
                requestCameraPermission();
                break;
            case R.id.btn_submit:
                String code = bankCodeEdit.getText().toString().trim();
                String money = bankMoneyEdit.getText().toString().trim();
                // Only the amount is validated here; the code may be empty when a photo was
                // uploaded.
                if (!BaseApplication.isValidAmount(money)) {
                    showConfirmDialog(null, getString(R.string.label_input_valid_money), getString(R.string.label_I_know), null);
                    return;
                }

                ProgressDialogs.showProgressWithoutText(getActivity());
                // A missing photo is sent as an empty string.
                String path = voucherPath == null ? "" : voucherPath;

                bankService.commitPayInfo(order.orders.orderId, path, code, money, this);
                break;
        }
    }
}
