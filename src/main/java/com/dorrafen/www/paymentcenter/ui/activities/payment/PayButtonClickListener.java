/*
 * Pay button handler on the trade info screen, which ignores clicks while tradeInfo is null.
 * Without a payment, it queries user info for the partner user id. With a payment, it routes by
 * the cached bound card list. No cards leads to card entry or the password check, depending on the
 * password flag. Cards plus a selected card open the payment type choice for that card's pact
 * number.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import android.app.Activity;
import android.view.View;

import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.paymentcenter.entities.BindCard;
import com.dorrafen.www.paymentcenter.ui.activities.bindcard.InputCardNoActivity;
import com.dorrafen.www.paymentcenter.ui.activities.bindcard.ValidPasswordActivity;
import com.dorrafen.www.paymentcenter.util.PwdFlagUtils;

import java.util.List;

final class PayButtonClickListener implements View.OnClickListener {

    private final TradeInfoActivity activity;

    PayButtonClickListener(final TradeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if(null != activity.tradeInfo) {
            if (null == activity.payment) {
                activity.userInfoLoader.queryUserInfo(activity.partnerUserId);
            } else {
                @SuppressWarnings("unchecked")
                List<BindCard> bindCards = (List<BindCard>) CacheManager.getInstance().get("r_current_bindCardList");
                // A null list and an empty list are treated the same: both count as no bound
                // cards.
                boolean hasCardList = (bindCards != null && !bindCards.isEmpty());
                if (!hasCardList) {
                    if (!PwdFlagUtils.isPwdFlagSet()) {
                        InputCardNoActivity.start((Activity) activity, 2, true);
                    } else {
                        ValidPasswordActivity.start((Activity) activity, 2);
                    }
                } else if (null != activity.bindCard){
                    PaymentTypeActivity.start(activity, activity.bindCard.getPactNo());
                }
            }
        }
    }
}
