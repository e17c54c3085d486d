/*
 * Static screen for an approved merchant certification: it inflates a fixed layout under the
 * certification title and supplies no subtitle.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.R;

/**
 * 资质审核成功
 */
public class CertificationSuccessFragment extends BaseFragment {

    @Override
    protected String getTitle() {
        return getString(R.string.label_merchant_certification);
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    protected View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No views are bound and no listeners are set; all content comes from the layout resource.
        View contentView = inflater.inflate(R.layout.layout_certify_success, container, false);

        return contentView;
    }

}
