/*
 * Upload step for the certification screen's image uploader. Each file is wrapped in upload params
 * and sent through the "upload" service. The reply goes to an UploadResultCallback, which reports
 * the outcome to the uploader's listener.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import com.dorrafen.www.frameworks.libs.imageuploader.UploadTask;
import com.dorrafen.www.frameworks.service.ServiceRequest;
import com.dorrafen.www.paymentcenter.entities.UploadParams;
import com.dorrafen.www.paymentcenter.entities.UploadResponse;

import java.io.File;

final class CertifyImageUploader implements UploadTask {

    /**
     * Package-visible so that UploadResultCallback can reach the activity for toasts and error
     * logging.
     */
    final CertifyActivity activity;

    CertifyImageUploader(final CertifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void upload(final File file, final UploadListener callback) {
        UploadParams arg = new UploadParams();
        arg.setImg(file);
        new ServiceRequest.Builder<UploadResponse>().setServiceName("upload")
                .setResponseType(UploadResponse.class)
                .setCallback(new UploadResultCallback(CertifyImageUploader.this, callback)).execute(arg);
    }
}
