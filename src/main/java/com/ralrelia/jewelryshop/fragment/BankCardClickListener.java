/*
 * Click handler that makes BankCardFragment request its pay configuration each time the view is
 * tapped.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class BankCardClickListener implements View.OnClickListener {

    final BankCardFragment fragment;
    BankCardClickListener(BankCardFragment fragment) {
        this.fragment = fragment;
    }
    public final void onClick(View view) {
        BankCardFragment.requestPayConfig(fragment);
    }
}
