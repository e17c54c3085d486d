/*
 * Delivers an uploaded photo's URL through its handler. The fragment gets the URL with the
 * handler's index, and only then is the progress indicator hidden.
 */
package com.ralrelia.jewelryshop.fragment;

final class UploadCompleteRunnable implements Runnable {
    final UploadCompleteHandler handler;

    final String url;

    UploadCompleteRunnable(final UploadCompleteHandler uploadHandler, final String path) {
        handler = uploadHandler;
        url = path;
    }

    @Override
    public void run() {
        handler.fragment.onUploadComplete(url, handler.index);
        handler.fragment.hideProgress();
    }
}
