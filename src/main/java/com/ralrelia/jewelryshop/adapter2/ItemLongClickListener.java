/*
 * On a long press, reports the row's position to the AddressItem's listener through onRangeChanged
 * with first argument 1, when a listener is set.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
    final int position;
    final AddressItem adapter;

    ItemLongClickListener(AddressItem adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onRangeChanged(1, position);
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
