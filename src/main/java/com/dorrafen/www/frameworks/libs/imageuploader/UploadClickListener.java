/*
 * Forwards taps on the view's container to handleClick, which decides whether the view's stored
 * listener is called.
 */
package com.dorrafen.www.frameworks.libs.imageuploader;

import android.view.View;

final class UploadClickListener implements View.OnClickListener {
	final ImageUploadView view;
	UploadClickListener(ImageUploadView view) {
		this.view = view;
	}
	@Override
	public final void onClick(View v) {
		view.handleClick();
	}
}
