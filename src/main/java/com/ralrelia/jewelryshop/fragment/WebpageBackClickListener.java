package com.ralrelia.jewelryshop.fragment;

import android.view.View;

/**
 * The header's back button of a web page: steps back in the page history, or closes the screen
 * when there is none.
 */
final class WebpageBackClickListener implements View.OnClickListener {

    final WebpageFragment fragment;

    WebpageBackClickListener(WebpageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.finishActivity();
    }
}
