/*
 * Forwards a tap on a filter row to the owning FilterItemView's listener with that view's current
 * filter; when no listener is set, the tap is ignored.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.view.View;

final class FilterItemClickListener implements View.OnClickListener {

    final FilterItemView owner;

    FilterItemClickListener(FilterItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onFilterSelected(owner.filter);
        }
    }
}
