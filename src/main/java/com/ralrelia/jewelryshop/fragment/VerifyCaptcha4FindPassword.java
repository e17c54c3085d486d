/*
 * Verify-code page for password recovery: submitCode and onResend use the retrieve-password calls
 * on memberApi, and finishActivity shows a not-finished confirmation and returns true instead of
 * closing.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

public class VerifyCaptcha4FindPassword extends VerifyCodeFragment {


    @Override
    protected final void submitCode(String code) {
        ProgressDialogs.showProgressWithoutText(getActivity());
        memberApi.checkRetrievePasswordCode(phoneNumber, code, this);
    }

    @Override
    public final boolean finishActivity() {
        showConfirmDialog(getActivity(), getString(R.string.label_find_password_not_finished));
        return true;
    }

    @Override
    protected final void onResend() {
        ProgressDialogs.showProgressWithoutText(getActivity());
        memberApi.getRetrievePasswordCode(phoneNumber, this);
    }
}
