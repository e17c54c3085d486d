/*
 * Records that no favorite products remain. The stored flag is set to false, and a ValueIndexPair
 * with a null value and index 18 is posted on the default EventBus for its subscribers.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.storage.PreferenceStore;

import org.greenrobot.eventbus.EventBus;

final class FavoriteClearRunnable implements Runnable {
    final FavoriteProductFragment fragment;

    FavoriteClearRunnable(FavoriteProductFragment target) {
        fragment = target;
    }

    @Override
    public void run() {
        PreferenceStore.setFavoriteProductExisted(false);
        EventBus.getDefault().post(new ValueIndexPair(null, 18));
    }
}
