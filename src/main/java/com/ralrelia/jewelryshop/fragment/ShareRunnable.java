/*
 * Opens the share dialog for a ShareObject when run, always with skipLoading false and
 * showProgress true, since the only constructor fixes both flags to those values.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.ShareObject;

final class ShareRunnable implements Runnable {

    final BaseFragment fragment;
    final boolean skipLoading, showProgress;
    final ShareObject shareObject;

    ShareRunnable(BaseFragment fragment, ShareObject shareObject) {
        this.fragment = fragment;
        this.shareObject = shareObject;
        this.skipLoading = false;
        this.showProgress = true;
    }

    @Override
    public final void run() {
        fragment.showShareDialog(shareObject, skipLoading, showProgress);
    }
}
