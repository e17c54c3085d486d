/*
 * Runs on the UI thread: it stores the given address on CheckOutFragment, then asks for the
 * address view to be updated, with the field set before the update call.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.Address;

final class CheckOutAddressRunnable implements Runnable {
    final CheckOutFragment fragment;

    final Address address;

    CheckOutAddressRunnable(final CheckOutFragment target, final Address value) {
        fragment = target;
        address = value;
    }

    @Override
    public void run() {
        fragment.address = address;
        fragment.updateAddressView();
    }
}
