/*
 * Shows a static withdrawal-failure page that reuses the pay-fail layout under the withdraw-fail
 * title, with no arguments, callbacks or state.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.R;

public class WithdrawFailFragment extends BaseFragment {

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_pay_fail, container, false);
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_withdraw_fail);
    }
}
