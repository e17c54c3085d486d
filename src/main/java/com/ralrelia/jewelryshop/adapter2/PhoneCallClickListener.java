/*
 * Dials the favorite entry's user phone number through BaseApplication.callPhone, using the
 * inflater's context.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.view.LayoutInflater;
import android.view.View;

import com.ralrelia.jewelryshop.BaseApplication;

final class PhoneCallClickListener implements View.OnClickListener {
    final FavoriteProductItem item;
    final LayoutInflater inflater;

    PhoneCallClickListener(FavoriteProductItem adapter,
            LayoutInflater inflater) {
        this.item = adapter;
        this.inflater = inflater;
    }

    @Override
    public final void onClick(View view) {
        // The number is read at tap time from the item's current favoriteItem.
        BaseApplication.callPhone(inflater.getContext(),
                item.favoriteItem.userPhoneNo);
    }
}
