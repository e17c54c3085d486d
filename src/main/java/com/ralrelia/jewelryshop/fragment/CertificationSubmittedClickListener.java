/*
 * Click handler that closes the certification-submitted screen through the fragment's
 * finishActivity; the clicked view is ignored.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class CertificationSubmittedClickListener implements View.OnClickListener {
    final CertificationSubmittedFragment fragment;

    CertificationSubmittedClickListener(CertificationSubmittedFragment target) {
        fragment = target;
    }

    @Override
    public void onClick(View v) {
        fragment.finishActivity();
    }
}
