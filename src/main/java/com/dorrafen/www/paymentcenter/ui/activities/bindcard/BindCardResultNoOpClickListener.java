/*
 * Click handler with an empty onClick, so taps on a view it is set on have no effect.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.view.View;

final class BindCardResultNoOpClickListener implements View.OnClickListener {

    final BindCardResultActivity activity;

    BindCardResultNoOpClickListener(BindCardResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
