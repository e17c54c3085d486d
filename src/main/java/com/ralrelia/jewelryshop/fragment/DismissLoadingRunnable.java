/*
 * Closes the progress dialog and then the loading dialog when run, usually posted to a thread
 * where dialogs may be changed.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.widget.LoadingDialogs;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

final class DismissLoadingRunnable implements Runnable {

    final BaseFragment fragment;

    DismissLoadingRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // 关闭等待框或进度框
        ProgressDialogs.dismissProgress();
        LoadingDialogs.dismissLoading();
    }
}
