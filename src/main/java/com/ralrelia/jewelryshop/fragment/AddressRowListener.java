/*
 * Routes row actions from the address list. Action 1 opens a delete confirmation prompt. Every
 * other action treats the row as clicked and passes its address to the fragment.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.listener.RangeListener;
import com.ralrelia.jewelryshop.model.Address;
import com.ralrelia.jewelryshop.widget.PromptDialog;

import java.util.List;

final class AddressRowListener implements RangeListener {
    final AddressManagerFragment fragment;
    /**
     * This list is read by row index here and, through this listener, by
     * AddressDeleteConfirmCallback when deletion is confirmed.
     */
    final List addresses;

    AddressRowListener(AddressManagerFragment fragment, List addresses) {
        this.fragment = fragment;
        this.addresses = addresses;
    }
    public final void onRangeChanged(int action, int position) {
        if (1 == action) {
            String content = fragment.getString(com.ralrelia.jewelryshop.R.string.label_delete_address);
            String okButton = fragment.getString(com.ralrelia.jewelryshop.R.string.label_confirm);
            String noButton = fragment.getString(com.ralrelia.jewelryshop.R.string.label_cancel);
            // The title is null and the cancel label is passed before the confirm label. The
            // callback keeps this row's position for the later delete.
            PromptDialog.create(fragment.getActivity()).show(null, content, noButton, okButton, new AddressDeleteConfirmCallback(this, position));
        } else {
            AddressManagerFragment.onAddressClicked(fragment, (Address) addresses.get(position));
        }
    }
}
