/*
 * Drives the banner's auto-advance: each message with what 24 moves the owner's pager one page
 * forward, wrapping to the first page, and posts the next such message 3000 ms later.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.os.Handler;
import android.os.Message;

final class BannerHandler extends Handler {

    final PromotionBanner owner;

    BannerHandler(PromotionBanner owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        // When holder or pager is null, no new message is sent, so the loop stops.
        if (msg.what == 24 && owner.holder != null && owner.holder.pager != null) {
            int current = owner.holder.pager.getCurrentItem();
            int tmp = owner.holder.pager.getAdapter().getCount();
            // With 4 pages and current 3, next is (3 + 1) % 4 = 0.
            int next = (current + 1) % tmp;
            owner.holder.pager.setCurrentItem(next);
            sendMessageDelayed(owner.createRefreshMessage(), 3000);
        }
    }
}
