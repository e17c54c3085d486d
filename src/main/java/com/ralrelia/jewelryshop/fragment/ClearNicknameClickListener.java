/*
 * Click handler that empties the nickname input of the fragment it was built with.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

/**
 * Clears the nickname input.
 */
final class ClearNicknameClickListener implements View.OnClickListener {

    final ModifyNicknameFragment fragment;

    ClearNicknameClickListener(ModifyNicknameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View clearButton) {
        // Only the text is replaced; focus and the keyboard are left as they are.
        fragment.nicknameInput.setText("");
    }
}
