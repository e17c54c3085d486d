/*
 * Writes any entered text into the fragment's price text view, whichever input supplied it.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.listener.TextCallback;

final class FindTabTitleSetter implements TextCallback {
    final FindTabFragment fragment;

    FindTabTitleSetter(FindTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTextEntered(String text) {
        this.fragment.priceText.setText(text);
    }
}
