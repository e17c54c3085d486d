/*
 * Qiniu progress handler whose progress callback ignores every update, so this handler reports no
 * upload progress.
 */
package com.ralrelia.jewelryshop.fragment;

import com.qiniu.android.storage.UpProgressHandler;

final class UploadProgressHandler implements UpProgressHandler {
    final BaseUploadPhotoFragment fragment;

    UploadProgressHandler(BaseUploadPhotoFragment target) {
        fragment = target;
    }

    @Override
    public void progress(String key, double percent) {
    }
}
