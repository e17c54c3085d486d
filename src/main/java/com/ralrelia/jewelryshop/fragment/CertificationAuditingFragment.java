/*
 * Static screen shown while merchant certification is under audit. It inflates
 * layout_certify_auditing under the merchant-certification title, returns null as the subtitle,
 * and loads no data and sets no listeners.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.R;

public class CertificationAuditingFragment extends BaseFragment {

    @Override
    protected final String getTitle() {
        return getString(R.string.label_merchant_certification);
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_certify_auditing, container, false);
    }
}
