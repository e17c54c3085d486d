/*
 * Redraws the address manager's list from the addresses the fragment already holds, passing its
 * own addresses field to displayAddresses; this runnable fetches nothing itself.
 */
package com.ralrelia.jewelryshop.fragment;

final class AddressManagerReloadRunnable implements Runnable {
    final AddressManagerFragment addressManagerFragment;

    AddressManagerReloadRunnable(AddressManagerFragment addressManagerFragment) {
        this.addressManagerFragment = addressManagerFragment;
    }

    @Override
    public void run() {
        AddressManagerFragment.displayAddresses(addressManagerFragment, addressManagerFragment.addresses);
    }
}
