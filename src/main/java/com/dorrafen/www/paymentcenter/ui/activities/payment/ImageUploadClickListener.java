/*
 * Passes clicks on an image slot of the certification screen to the activity's image uploader.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import android.view.View;

import com.dorrafen.www.frameworks.libs.imageuploader.ImageUploadView;

final class ImageUploadClickListener implements View.OnClickListener {

    private final CertifyActivity activity;

    ImageUploadClickListener(final CertifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // The cast requires that this listener be attached only to ImageUploadView instances. Any
        // other view throws ClassCastException.
        activity.imageUploader.onImageClick((ImageUploadView) v);
    }
}
