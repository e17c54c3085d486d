/*
 * Shows the share UI for one ShareObject when run, by calling the fragment's showShare with the
 * object captured at construction.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.ShareObject;

final class ShareObjectRunnable implements Runnable {

    final BaseFragment fragment;
    final ShareObject shareObject;

    ShareObjectRunnable(BaseFragment fragment, ShareObject shareObject) {
        this.fragment = fragment;
        this.shareObject = shareObject;
    }

    @Override
    public final void run() {
        fragment.showShare(shareObject);
    }
}
