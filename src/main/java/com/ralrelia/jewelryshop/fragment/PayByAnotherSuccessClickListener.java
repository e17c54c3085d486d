package com.ralrelia.jewelryshop.fragment;

import android.view.View;

/**
 * Click handler on the pay-by-another success page that closes its activity through the fragment.
 */
final class PayByAnotherSuccessClickListener implements View.OnClickListener {

    final PayByAnotherSuccessFragment fragment;

    PayByAnotherSuccessClickListener(PayByAnotherSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.finishActivity();
    }
}
