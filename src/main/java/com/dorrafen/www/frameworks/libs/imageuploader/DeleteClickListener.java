/*
 * Reacts to taps on the view's clear button with a confirmation dialog; only its positive button
 * clears the image, while the negative button just closes the dialog.
 */
package com.dorrafen.www.frameworks.libs.imageuploader;

import android.app.AlertDialog;
import android.view.View;

final class DeleteClickListener  implements View.OnClickListener {
	final ImageUploadView view;
	DeleteClickListener(ImageUploadView view) {
		this.view = view;
	}
	@Override
	public final void onClick(View v) {
		 new AlertDialog.Builder(view.getContext()).setTitle("提示").setMessage("是否删除图片？").setPositiveButton("确定", new ClearImageListener(view)).setNegativeButton("取消", null).show();
	}
}
