/*
 * Countdown that ticks every second doing nothing and, on expiry, asks the provider's refresh
 * listener, if one is set by then, to refresh.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.os.CountDownTimer;

final class PromotionGridCountDownTimer extends CountDownTimer {

    final PromotionItemProvider provider;

    PromotionGridCountDownTimer(PromotionItemProvider provider, long millisInFuture) {
        super(millisInFuture, 1000);
        this.provider = provider;
    }

    @Override
    public final void onTick(long leftTimeInMilliseconds) {
    }
    
    @Override
    public final void onFinish() {
        if(this.provider.listener != null){
            this.provider.listener.onRefresh();
        }
    }
}
