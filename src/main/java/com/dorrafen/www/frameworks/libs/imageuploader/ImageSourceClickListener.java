/*
 * Acts on the choice made in the image source dialog: item 0 launches the camera and item 1 the
 * gallery picker. Each launch stores the view's id under the current request code in the manager's
 * maps, starts the activity with that code plus 1000, then advances the counter so
 * ImageUploadManager.onActivityResult can map the result back to the view.
 */
package com.dorrafen.www.frameworks.libs.imageuploader;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class ImageSourceClickListener implements DialogInterface.OnClickListener {
	final ImageUploadManager manager;
	final ImageUploadView view;
	ImageSourceClickListener(ImageUploadManager  manager, ImageUploadView view) {
		this.manager = manager;
		this.view = view;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = null;
		if (0 == which) {
			// Camera codes run from 501 to 999, so the 500th capture (code 1000) throws; this
			// keeps them clear of the gallery range and of the thousand offset.
			if(manager.nextCameraRequestCode - 501 >= 499){
				throw new UnsupportedOperationException("超过图片最大张数:" + 499);
			}
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With no camera app to handle the intent, nothing happens and the counter is not
			// advanced.
			if (intent.resolveActivity(manager.getContext().getPackageManager()) != null) {
				File photoFile = null;
				try {
					String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
					String imageFileName = "JPEG_" + timeStamp + "_";
					Context context = manager.context;
					File storageDir = null;
					if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
						storageDir = new File(Environment.getExternalStorageDirectory(),"Android/data/"+context.getPackageName()+"/imageUpload/");
						if(!storageDir.exists()){
							storageDir.mkdirs();
						}
					}
					// When external storage is not mounted, storageDir stays null and
					// createTempFile falls back to the system temporary directory.
					photoFile = File.createTempFile(imageFileName, ".jpg", storageDir);
					manager.pendingPaths.put(manager.nextCameraRequestCode, photoFile.getAbsolutePath());
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(manager.getContext(), "无法创建图片文件", Toast.LENGTH_SHORT).show();
				}
				// If the file could not be created, only the toast is shown: no activity starts
				// and the code stays free for the next try.
				if (photoFile != null) {
					manager.pendingViewIds.put(manager.nextCameraRequestCode, view.getId());
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
					intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.name());
					intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
					((Activity)manager.getContext()).startActivityForResult(intent, manager.nextCameraRequestCode + 1000);
					manager.nextCameraRequestCode++;
				}
			}
		} else if (1 == which) {
			// Gallery codes run from 1 to 499, below the camera range, so code % 1000 compared
			// with 501 tells the two apart.
			if(manager.nextGalleryRequestCode - 1 >= 499){
				throw new UnsupportedOperationException("超过图片最大张数:" + 499);
			}
			manager.pendingViewIds.put(manager.nextGalleryRequestCode, view.getId());
			intent  = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);  
			((Activity)manager.getContext()).startActivityForResult(intent, manager.nextGalleryRequestCode + 1000);
			manager.nextGalleryRequestCode++;
		}
	}
}
