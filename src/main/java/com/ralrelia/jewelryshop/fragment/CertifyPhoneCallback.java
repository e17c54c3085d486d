/*
 * Confirm handler for a single-choice dialog. It packs the fragment's phone number, step type and
 * extra data into a Bundle and passes it, together with the activity, to onPrepare.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;

import com.ralrelia.jewelryshop.widget.SingleChoiceDialog;

final class CertifyPhoneCallback implements SingleChoiceDialog.ConfirmListener {
    final CertifyPhoneFragment fragment;

    CertifyPhoneCallback(final CertifyPhoneFragment target) {
        fragment = target;
    }

    @Override
    public void onConfirm() {
        Bundle data = new Bundle();
        // phoneNumber and extraData are read when the user confirms, not when the dialog is built,
        // so any later change to them is included.
        data.putString("number", fragment.phoneNumber);
        data.putInt("type", fragment.getStepType());
        data.putString("com.ralrelia.jewelryshop.Data", fragment.extraData);
        fragment.onPrepare(fragment.getActivity(), data);
    }
}
