/*
 * The upload step a caller supplies to ImageUploadManager; implementations report progress and the
 * server path through UploadListener.
 */
package com.dorrafen.www.frameworks.libs.imageuploader;

import java.io.File;

public interface UploadTask {
	void upload(File imagePath, UploadListener listener);
	public static interface UploadListener {
		void onStart();
		void onSuccess(String serverPath);
		void onError(Throwable cause);
		void onFinish();
	}
}
