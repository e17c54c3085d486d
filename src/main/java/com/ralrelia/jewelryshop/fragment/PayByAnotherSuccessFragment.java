/*
 * Shows the screen that follows a pay-by-another request, with one enter button handled by
 * PayByAnotherSuccessClickListener. isBackEnabled returns false and getSubtitle returns null,
 * overriding the header behaviour of BaseFragment.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.R;

public class PayByAnotherSuccessFragment extends BaseFragment {

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_pay_by_another_success, container, false);
        // The listener gets this fragment.
        v.findViewById(R.id.btn_enter).setOnClickListener(new PayByAnotherSuccessClickListener(this));

        return v;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_pay_by_another);
    }

    @Override
    protected final boolean isBackEnabled() {
        return false;
    }

    @Override
    public final String getSubtitle() {
        return null;
    }
}
