/*
 * Despite the retry name, a click finishes the hosting activity through
 * BaseFragment.finishActivity and does not reload anything.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class BaseRetryClickListener implements View.OnClickListener{
    final BaseFragment fragment;

    BaseRetryClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.finishActivity();
    }
}
