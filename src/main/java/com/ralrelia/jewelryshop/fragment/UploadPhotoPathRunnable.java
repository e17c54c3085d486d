package com.ralrelia.jewelryshop.fragment;

/**
 * Shows the path as a toast. It touches the UI, so it must run on the UI thread.
 */
final class UploadPhotoPathRunnable implements Runnable {
    final BaseUploadPhotoFragment fragment;

    final String path;

    UploadPhotoPathRunnable(final BaseUploadPhotoFragment target, final String realPath) {
        fragment = target;
        path = realPath;
    }

    @Override
    public void run() {
        fragment.showToast(path);
    }
}
