/*
 * Ends a pay-by-another flow: it dismisses the progress dialog, opens the success screen, then
 * finishes the current activity. The activity is fetched for the new screen before it is finished.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

final class PayDismissRunnable implements Runnable {
    final BasePayFragment fragment;

    PayDismissRunnable(final BasePayFragment target) {
        fragment = target;
    }

    @Override
    public void run() {
        ProgressDialogs.dismissProgress();
        Navigator.openPayByAnotherSuccess(fragment.getActivity());
        fragment.finishActivity();
    }
}
