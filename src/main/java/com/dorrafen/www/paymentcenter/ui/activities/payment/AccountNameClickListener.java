package com.dorrafen.www.paymentcenter.ui.activities.payment;

import android.content.Intent;
import android.view.View;

import com.dorrafen.www.frameworks.libs.cache.CacheManager;

final class AccountNameClickListener implements View.OnClickListener {

    private final TradeDetailActivity activity;

    AccountNameClickListener(final TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Opens the account details. UserInfoActivity sends its "tradeNo" extra as the status
        // query's userId, so the member's payment-centre user id goes under that name.
        Intent intent = new Intent(activity, UserInfoActivity.class);
        intent.putExtra("tradeNo", (String) CacheManager.getInstance().get("r_current_yiji_userId"));
        activity.startActivity(intent);
    }
}
