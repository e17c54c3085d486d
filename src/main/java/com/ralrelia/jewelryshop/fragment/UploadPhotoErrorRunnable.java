package com.ralrelia.jewelryshop.fragment;

/**
 * Shows the error message as a toast. It touches the UI, so it must run on the UI thread.
 */
final class UploadPhotoErrorRunnable implements Runnable {
    final BaseUploadPhotoFragment fragment;

    final String message;

    UploadPhotoErrorRunnable(final BaseUploadPhotoFragment target, final String message) {
        fragment = target;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.showToast(message);
    }
}
