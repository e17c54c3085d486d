/*
 * Bridges service request callbacks to the image uploader's listener. Start and complete are
 * passed through as onStart and onFinish. A response with a picture path becomes onSuccess with
 * that path. A failure is shown as a toast, logged and passed to onError.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import com.dorrafen.www.frameworks.libs.imageuploader.UploadTask;
import com.dorrafen.www.frameworks.service.RequestCallback;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.UploadResponse;

final class UploadResultCallback implements RequestCallback {

    private final UploadTask.UploadListener callback;

    private final CertifyImageUploader uploader;

    UploadResultCallback(final CertifyImageUploader uploader, final UploadTask.UploadListener callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public final void onStart() {
        callback.onStart();
    }

    @Override
    public final void onResult(final Object obj) {
        UploadResponse result = (UploadResponse)obj;
        // A null response or a null path only shows a toast. The listener receives neither
        // onSuccess nor onError in that case.
        if(result != null && result.getPicPath()!=null) {
            String path = result.getPicPath();
            callback.onSuccess(path);
        } else {
            ToastUtils.showToast(uploader.activity,"上传失败!");
        }
    }

    @Override
    public final void onFailure(final Throwable e) {
        ToastUtils.showToast(uploader.activity,e.getMessage());
        uploader.activity.logger.error(e);
        callback.onError(e);
    }

    @Override
    public final void onComplete() {
        callback.onFinish();
    }
}
