package com.ralrelia.jewelryshop.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that auto-advances the product image pager. Each message with what 23 moves to the next
 * page and schedules the next tick 3 seconds later.
 */
final class ProductDetailHandler extends Handler {

        final ProductDetailFragment fragment;

        ProductDetailHandler(ProductDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 23) {
                // if view pager exists, change current item as well as send delay message to keep updating.
                if (fragment.viewPager != null) {
                    // The index wraps with modulo: with 3 pages, page 2 goes back to page 0.
                    int index = (fragment.viewPager.getCurrentItem() + 1) % fragment.viewPager.getAdapter().getCount();
                    fragment.viewPager.setCurrentItem(index);
                    // The next tick is scheduled only while viewPager exists, so a null pager ends
                    // the cycle.
                    sendMessageDelayed(fragment.createTickMessage(), 3000L);
                }
            } else {
                super.handleMessage(msg);
            }
        }
    }
