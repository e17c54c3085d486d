package com.ralrelia.jewelryshop.fragment;

import android.view.View;

/**
 * Click listener that passes its fragment to the static requestPayByAnother, which starts the
 * pay-by-another request.
 */
final class PayByAnotherClickListener implements View.OnClickListener {

    final PayByAnotherFragment fragment;

    PayByAnotherClickListener(PayByAnotherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PayByAnotherFragment.requestPayByAnother(fragment);
    }
}
