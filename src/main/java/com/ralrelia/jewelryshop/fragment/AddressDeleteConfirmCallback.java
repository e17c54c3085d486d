/*
 * Handles the answer to the delete-address prompt. Cancelling does nothing. Confirming asks the
 * owning fragment to delete the address at the row position captured when the prompt opened.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.Address;
import com.ralrelia.jewelryshop.widget.PromptDialog.PromptCallback;

final class AddressDeleteConfirmCallback implements PromptCallback{
    final AddressRowListener parent;
    final int position;

    AddressDeleteConfirmCallback(AddressRowListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }
    public final void onCancel() {
    }
    /**
     * The address is read by index when the user confirms, so the list must not shift between
     * showing the prompt and confirming.
     */
    public final void onConfirm() {
        AddressManagerFragment.deleteAddress(parent.fragment, (Address) parent.addresses.get(position), position);
    }
}
