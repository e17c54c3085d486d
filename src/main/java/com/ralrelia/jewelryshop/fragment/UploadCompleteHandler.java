/*
 * Handles the result of one photo upload. On success the returned key is joined to the image base
 * URL and posted to the UI thread in an UploadCompleteRunnable, which reads the fragment and index
 * back through this handler.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.R;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * Qiniu upload completion callback. The index is passed unchanged to onUploadComplete; a failed
 * upload is reported through onError instead.
 */
final class UploadCompleteHandler implements UpCompletionHandler {
    final BaseUploadPhotoFragment fragment;

    final int index;

    UploadCompleteHandler(final BaseUploadPhotoFragment target, final int i) {
        fragment = target;
        index = i;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (!info.isOK()) {
            // Unlike the success path, onError is called directly instead of being posted through
            // runOnUiThread, and only while the fragment is attached.
            if (fragment.getActivity() != null) {
                fragment.onError(fragment.getString(R.string.label_fail_in_uploading_photo));
            }
            return;
        }

        // The key is appended with no separator: base X/ and key k.jpg give X/k.jpg, so any slash
        // between them must come from the base URL.
        String filePath = String.format("%s%s", AppConfig.getInstance()
                .getImageBaseUrl(), key);

        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(
                    new UploadCompleteRunnable(this, filePath));
        }
    }
}
