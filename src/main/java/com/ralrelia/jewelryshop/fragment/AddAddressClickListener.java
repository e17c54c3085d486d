/*
 * Closes the soft keyboard and then opens the fragment's picker view when the bound view is
 * clicked, so the picker is not left behind the keyboard.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class AddAddressClickListener implements View.OnClickListener {

    final AddAddressFragment fragment;

    AddAddressClickListener(AddAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // hide keyboard
        View focus = fragment.getActivity().getCurrentFocus();
        fragment.hideKeyboard((focus != null ? focus : view).getWindowToken());
        fragment.pickerView.show();
    }
}
