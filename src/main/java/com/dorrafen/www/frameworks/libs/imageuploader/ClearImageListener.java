/*
 * Handles the positive button of the delete confirmation dialog by resetting the bound view and
 * then closing the dialog.
 */
package com.dorrafen.www.frameworks.libs.imageuploader;

import android.content.DialogInterface;

final class ClearImageListener implements DialogInterface.OnClickListener {
	final ImageUploadView view;
	ClearImageListener(ImageUploadView view) {
		this.view = view;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		view.reset();
		dialog.dismiss();
	}
}
