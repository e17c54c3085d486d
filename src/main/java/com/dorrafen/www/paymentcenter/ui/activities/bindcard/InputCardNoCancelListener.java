/*
 * Cancel-button handler for the card-number input screen. It sets RESULT_CANCELED for the
 * activity's caller and closes the screen.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.app.Activity;
import android.view.View;

final class InputCardNoCancelListener implements View.OnClickListener {

    final InputCardNoActivity activity;

    InputCardNoCancelListener(InputCardNoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

}
