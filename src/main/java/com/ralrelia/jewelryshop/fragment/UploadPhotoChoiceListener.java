/*
 * Acts on the choice made in the photo-source dialog. Position 0 launches a content picker for any
 * image type with request code 3021, position 1 asks the fragment to open the camera, and any
 * other position does nothing.
 */
package com.ralrelia.jewelryshop.fragment;

import android.content.Intent;

import com.ralrelia.jewelryshop.widget.ListDialogs;

final class UploadPhotoChoiceListener implements ListDialogs.ListDialogListener {
    final BaseUploadPhotoFragment fragment;

    UploadPhotoChoiceListener(final BaseUploadPhotoFragment target) {
        fragment = target;
    }

    @Override
    public void onItemSelected(int position) {
        switch (position) {
            case 0:
				/* 相册 */
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Android returns the picked image to the fragment's onActivityResult with this
                // same request code.
                fragment.startActivityForResult(intent, 3021);
                break;
            case 1:
				/* 拍摄 */
                fragment.openCamera();
                break;
        }

    }
}
