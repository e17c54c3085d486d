/*
 * Reacts to a card chosen in the single-line bound-card list on the forget-password screen. It
 * either hands the card back to the caller or continues to user-info validation for that card.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.app.Activity;
import android.content.Intent;

import com.dorrafen.www.paymentcenter.entities.BindCard;

final class ForgetPasswordCardSelectListener implements BindCardsSingleLineListFragment.CardSelectListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordCardSelectListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCardSelected(BindCard bindCard) {
        // When the activity's resultRequested flag is set, the card goes back under the extra key
        // "bindCard" with RESULT_OK and the screen closes; otherwise the activity's targetClass is
        // passed on to ValidUserInfoForgetPasswordActivity.
        if (activity.resultRequested) {
            Intent data = new Intent();
            data.putExtra("bindCard", bindCard);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            ValidUserInfoForgetPasswordActivity.start(activity, bindCard, activity.targetClass);
        }

    }
}
