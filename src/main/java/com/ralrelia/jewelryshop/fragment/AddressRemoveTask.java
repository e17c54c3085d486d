/*
 * Removes one address row from both the fragment's backing list and its adapter. If the removed
 * address is the currently selected one, an event is posted first.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.model.Address;

import org.greenrobot.eventbus.EventBus;

final class AddressRemoveTask implements Runnable{

    final AddressManagerFragment fragment;
    final int position;
    AddressRemoveTask(AddressManagerFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
    public final void run() {
        Address address = (Address) fragment.addresses.get(position);
        // Addresses are matched by id, not by identity. The event is posted before removal and
        // carries the selected address.
        if (address != null && fragment.selectedAddress != null && address.id == fragment.selectedAddress.id) {
            EventBus.getDefault().post(new ValueIndexPair(fragment.selectedAddress, 6));
        }
        // The list and the adapter drop the same index, so both must stay aligned row for row.
        fragment.addresses.remove(position);
        fragment.adapter.removeItem(position);
    }
}
