/*
 * Writes any entered text into the single TextView this callback was built with. The fragment
 * field plays no part in the callback.
 */
package com.ralrelia.jewelryshop.fragment;

import android.widget.TextView;

import com.ralrelia.jewelryshop.listener.TextCallback;

final class FindTabTextSetter implements TextCallback {
    final FindTabFragment fragment;
    final TextView view;

    FindTabTextSetter(FindTabFragment fragment, TextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onTextEntered(String text) {
        this.view.setText(text);
    }
}
