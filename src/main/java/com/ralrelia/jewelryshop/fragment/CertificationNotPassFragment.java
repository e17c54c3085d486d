/*
 * Shows why a merchant certification was rejected, using the "com.ralrelia.jewelryshop.Data"
 * string argument, and offers a button to certify again.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;

public class CertificationNotPassFragment extends BaseFragment {
    @Override
    protected View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_certify_notpass, container, false);

        TextView resultTextView = (TextView) contentView.findViewById(R.id.label_certify_notpass_resultmsg);
        Bundle bundle = getArguments();
        // With no arguments the result view is left unchanged.
        if (bundle != null) {
            resultTextView.setText(bundle.getString("com.ralrelia.jewelryshop.Data"));
        }
        // The re-auth button is handled by CertificationNotPassClickListener, which receives this
        // fragment.
        contentView.findViewById(R.id.btn_certify_reauth).setOnClickListener(new CertificationNotPassClickListener(this));
        return contentView;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.label_merchant_certification);
    }

    @Override
    public String getSubtitle() {
        return null;
    }
}
