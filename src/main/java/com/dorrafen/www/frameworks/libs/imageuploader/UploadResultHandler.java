/*
 * Relays an upload's progress to the single view and file it was created for: start shows the
 * loading state, success shows the local file with its server path, errors are only logged, and
 * finish hides the progress bar.
 */
package com.dorrafen.www.frameworks.libs.imageuploader;

import android.view.View;

import java.io.File;

final class UploadResultHandler implements UploadTask.UploadListener {
	final ImageUploadManager manager;
	final ImageUploadView view;
	final File file;
	UploadResultHandler(ImageUploadManager manager, ImageUploadView view, File file) {
		this.manager = manager;
		this.view = view;
		this.file = file;
	}

	@Override
	public final void onStart() {
		view.showLoading();
	}

	@Override
	public final void onSuccess(String serverPath) {
		view.showImage(file, serverPath);
	}

	@Override
	public final void onError(Throwable error) {
		ImageUploadManager.LOG.warn(error);
	}

	@Override
	public final void onFinish() {
		view.progressBar.setVisibility(View.GONE);
	}
}
