/*
 * Confirmation screen shown after a certification is submitted. It reads the exit flag passed by
 * CertificationFragment and turns back off through isBackEnabled. It also overrides finishActivity
 * so that, when the flag is set, leaving opens the main screen and finishes the host activity.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.helper.Navigator;

public class CertificationSubmittedFragment extends BaseFragment {
    private boolean finishOnExit = false;

    @Override
    protected String getTitle() {
        return getString(R.string.label_merchant_certification);
    }

    @Override
    protected View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_certification_submitted, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave finishOnExit false, which makes finishActivity fall back to
            // the base behaviour.
            finishOnExit = bundle.getBoolean("boolean");
        }
        // The enter button is handled by CertificationSubmittedClickListener, which is given this
        // fragment.
        contentView.findViewById(R.id.btn_enter).setOnClickListener(new CertificationSubmittedClickListener(this));
        return contentView;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    /**
     * 设置了标志时，打开主界面并关闭当前界面
     */
    @Override
    public boolean finishActivity() {
        if (finishOnExit) {
            Navigator.openMain(getActivity());
            // getActivity can be null once the fragment is detached. The main screen is still
            // requested first, and true is returned in both cases.
            if (getActivity() != null) {
                getActivity().finish();
            }
            return true;
        } else {
            return super.finishActivity();
        }
    }
}
