/*
 * Confirmation page shown after a payment voucher upload; it only inflates its layout, sets a
 * success title and supplies no subtitle.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.R;

public class UploadPaymentVoucherSuccessFragment extends BaseFragment {

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_upload_voucher_success, container, false);
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_upload_success);
    }
}
