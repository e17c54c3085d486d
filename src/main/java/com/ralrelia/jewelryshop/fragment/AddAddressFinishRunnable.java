package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.holder.ValueIndexPair;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends the saved address back and closes the page.
 */
final class AddAddressFinishRunnable implements Runnable {

    final AddAddressFragment fragment;

    AddAddressFinishRunnable(AddAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // post the address through the event bus, then close the page
        EventBus.getDefault().post(new ValueIndexPair(fragment.address, fragment.addressType));
        fragment.getActivity().finish();
    }
}
