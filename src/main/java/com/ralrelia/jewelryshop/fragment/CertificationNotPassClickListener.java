/*
 * Click handler for the certification-failed screen. It opens the certification flow again with no
 * extras, then finishes the current activity so the failed screen does not stay in the back stack.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

import com.ralrelia.jewelryshop.helper.Navigator;

final class CertificationNotPassClickListener implements View.OnClickListener {
    final CertificationNotPassFragment fragment;

    CertificationNotPassClickListener(CertificationNotPassFragment target) {
        fragment = target;
    }

    @Override
    public void onClick(View v) {
        Navigator.openCertification(fragment.getContext(), null);
        fragment.getActivity().finish();
    }
}
