/*
 * Counts down a running promotion in one-second ticks. Each tick refreshes the owning card's
 * remaining-days label, and when time runs out it calls the card's RefreshListener, if one is set.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.os.CountDownTimer;

final class PatchCountdownTimer extends CountDownTimer {

    final PatchCardItem owner;

    PatchCountdownTimer(PatchCardItem owner, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        if (owner.listener != null) {
            owner.listener.onRefresh();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        owner.updateRemainingDays(millisUntilFinished);
    }
}
