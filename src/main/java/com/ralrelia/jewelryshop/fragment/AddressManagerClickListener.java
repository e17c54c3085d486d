package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class AddressManagerClickListener implements View.OnClickListener {
    final AddressManagerFragment addressManagerFragment;

    AddressManagerClickListener(AddressManagerFragment addressManagerFragment) {
        this.addressManagerFragment = addressManagerFragment;
    }

    @Override
    public void onClick(View view) {
        // onAddressClicked gets null here, not an entry from the fragment's address list.
        AddressManagerFragment.onAddressClicked(addressManagerFragment, null);
    }
}
