/*
 * Shows the section header again when run; PullEventListener posts it on the header with a delay
 * after a pull resets.
 */
package com.dorrafen.www.frameworks.ui;

import android.view.View;

final class PullResetRunnable implements Runnable {

    PullResetRunnable(PullEventListener listener) {
        this.listener = listener;
    }

    final PullEventListener listener;

    @Override
    public final void run() {
        listener.fragment.sectionHeader.setVisibility(View.VISIBLE);
    }
}
