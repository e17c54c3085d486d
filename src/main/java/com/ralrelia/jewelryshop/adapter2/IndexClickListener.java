/*
 * Reports a tap to the owning AddressItem's listener as onRangeChanged with 0 and the index fixed
 * at construction; when no listener is set, taps are dropped.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.view.View;

final class IndexClickListener implements View.OnClickListener {

    final AddressItem owner;
    final int index;

    IndexClickListener(AddressItem owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onRangeChanged(0, index);
        }
    }
}
