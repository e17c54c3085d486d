/*
 * Click handler that returns its bound card to whoever opened the payment type screen. It puts the
 * card into a result intent under "bankCard", sets RESULT_OK and closes the screen.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorrafen.www.paymentcenter.entities.BindCard;

final class BankCardSelectListener implements View.OnClickListener {

    private final PaymentTypeActivity activity;
    private final BindCard card;

    BankCardSelectListener(final PaymentTypeActivity activity, final BindCard card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public final void onClick(final View v) {
        Intent intent = new Intent();
        intent.putExtra("bankCard", card);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
