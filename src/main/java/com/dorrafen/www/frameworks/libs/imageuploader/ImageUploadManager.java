/*
 * Coordinates picking an image for an ImageUploadView, checking and compressing it, and passing it
 * to an UploadTask. onImageClick opens the source dialog, whose listener records pending request
 * codes in pendingViewIds and, for camera shots, the target file in pendingPaths. The host
 * activity forwards onActivityResult here, which resolves the code back to a view under rootView
 * and to a file, then calls uploadFile. init or restoreState must run first because both maps
 * start null, and setUploadTask must come before any upload.
 */
package com.dorrafen.www.frameworks.libs.imageuploader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dorrafen.www.frameworks.utils.ImageCompressor;
import com.dorrafen.www.frameworks.utils.Logger;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.util.ImageTypeDetector;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ImageUploadManager {
	static final Logger LOG = new Logger(ImageUploadManager.class);
	/**
	 * Returns silently when the view or file is absent, is not a regular file or cannot be read;
	 * otherwise it hands the file to the task with a handler bound to this view and file.
	 */
	private void uploadFile(final ImageUploadView v, File imagePath) {
		if (v == null || imagePath == null || !imagePath.exists() || !imagePath.isFile() || !imagePath.canRead()) return;
		if (uploadTask == null) {
			throw new IllegalStateException("uploadTask must not be null.");
		}
		uploadTask.upload(imagePath, new UploadResultHandler(this, v, imagePath));
	}

	private UploadTask uploadTask;
	Map<Integer,String> pendingPaths = null;
	Map<Integer,Integer> pendingViewIds = null;
	int nextCameraRequestCode = 501;
	int nextGalleryRequestCode = 1;
	Context context;
	private View rootView;
	
	public ImageUploadManager(Context context, View rootView) {
		this.context = context;
		this.rootView = rootView;
	}
	
	public final Context getContext() {
		return context;
	}
   
	private static final String[] sourceOptions = { "拍照", "从相册选择" };
	   
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		// Only codes above 1000 come from this manager's launches, which add 1000 to the stored
		// code; canceled results are ignored.
		if (requestCode <= 1000 || Activity.RESULT_OK!=resultCode){
			Log.d("ImageUploadManager","111111111");
			return;
		}
		// Example: the third camera launch uses code 503 and requests 1503; 1503 % 1000 gives 503
		// again, and since it is at least 501 the camera branch runs.
		int imageRequestCode = requestCode%1000;
		Integer viewId = pendingViewIds.get(imageRequestCode);
		if(viewId == null || rootView == null){
			Log.d("ImageUploadManager","2222222222222");
			return;
		}
		// Only view ids are stored, so the view is looked up under rootView; if no view with that
		// id is found there, handling ends.
		ImageUploadView view = (ImageUploadView)rootView.findViewById(viewId);
		if(view == null){
			Log.d("ImageUploadManager","3333333333");
			return;
		}
		String imagePath = null;
		
		if(imageRequestCode >= 501){
			String fileName = pendingPaths.get(imageRequestCode);
			if(TextUtils.isEmpty(fileName)){
				Log.d("ImageUploadManager","4444444444");
				return;
			}
			// The camera wrote straight to the path recorded at launch, so that file is compressed
			// in place before upload.
			ImageCompressor.compressImage(new File(fileName));
			uploadFile(view, new File(fileName));
		} else {
			if (intent == null) {
				Log.d("ImageUploadManager","555555555");
				return;
			}

			final Uri rawUri = intent.getData();
			if (rawUri == null){
				Log.d("ImageUploadManager","66666666666");
				return;
			}
			
			File imageFile = null;
			// For file URIs, the decoded path is matched against the media store's data column.
			// When rows match, the last row's path replaces it; otherwise the decoded path itself
			// is used.
			if("file".equals(rawUri.getScheme())) {
				imagePath = rawUri.getEncodedPath();
				if (imagePath != null) {
					imagePath = Uri.decode(imagePath);
					 ContentResolver resolver = context.getContentResolver();  
				 	String stringUrl = imagePath;
				 	StringBuffer imgURL = new StringBuffer(); 
					imgURL.append("(_data=")  
					.append("?")  
					.append(")");  
					//查询选择图片
					Cursor cursor = resolver.query(
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									new String[] { MediaStore.Images.Media._ID,
											MediaStore.Images.ImageColumns.DATA },
									imgURL.toString(),//设置图片条件
									new String[] { stringUrl },
									null);
					 cursor.moveToFirst();        //光标移动至开头 获取图片信息  
					 Uri originalUri= null;  
					 int originalId = 0;
					    while (!cursor.isAfterLast()) {  
					          //获取图片的id  
					          originalId = cursor.getInt(cursor  
					                  .getColumnIndex(MediaStore.Images.Media._ID));  
					         //获取图片的路径  
					         imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));//路径
					          cursor.moveToNext();  
					    }  
						cursor.close();
						//构件URI
					    if(originalId != 0){  
					        // The content URI built from the matched id is only printed and not
					        // used further.
					        originalUri = Uri.parse("content://media/external/images/media/"+originalId);  
					                  
					        System.out.println("temp uri is :"+originalUri);  
					    } 
				}
					if(imagePath != null){
					imageFile = new File(imagePath);
				}
			} else if("content".equals(rawUri.getScheme())) {
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
		        Cursor cursor = context.getContentResolver().query(rawUri, filePathColumn, null, null, null);
		        // For content URIs, the first row's data column gives the file path; with no row,
		        // imagePath stays null and nothing is uploaded.
		        if (cursor.moveToFirst()) {
		            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		             imagePath = cursor.getString(columnIndex);
		        }
		        cursor.close();  
		        if(imagePath != null){
		        	imageFile = new File(imagePath);
				}
			}
			if(imageFile != null){
				/*
				 * 检查图片是否正确
				 */
				int type = ImageTypeDetector.detectImageType(imageFile);
				// Only detector results 1 and 2 pass, matching the PNG and JPG formats the toast
				// names; anything else stops with that toast.
				if(2 == type || 1 == type){
					 ImageCompressor.compressImage(imageFile);
				}else{
					ToastUtils.showToast(context, "图片格式不正确，只支持PNG和JPG格式的图片，请重新选择图片");
					return;
				}
				uploadFile(view, imageFile);
			}
		} 
	}
	public final void restoreState(Bundle savedInstanceState) {
		pendingPaths = (Map<Integer, String>)savedInstanceState.getSerializable("ImageUploadManager_imagePathMap");
		pendingViewIds = (Map<Integer, Integer>)savedInstanceState.getSerializable("ImageUploadManager_imageViewMap");
	}
   
	public final void onImageClick(ImageUploadView v) {
		AlertDialog.Builder dialog = new  AlertDialog.Builder(context);  
		dialog.setTitle("选择图片来源");
		dialog.setItems(sourceOptions, new ImageSourceClickListener(this,v));
		dialog.show();  
	}
	public final void setUploadTask(UploadTask task) {
		this.uploadTask = task;
	}
	public final void init() {
		pendingPaths = new HashMap<Integer, String>();
		pendingViewIds = new HashMap<Integer, Integer>();
		
	}
	public final void saveState(Bundle outState) {
		outState.putSerializable("ImageUploadManager_imagePathMap", (Serializable)pendingPaths);
		outState.putSerializable("ImageUploadManager_imageViewMap", (Serializable)pendingViewIds);
	}
	/**
	 * Clears and drops both maps, so init must be called again before the manager is reused.
	 */
	public final void release() {
		pendingPaths.clear();
		pendingPaths = null;
		pendingViewIds.clear();
		pendingViewIds = null;
	}
}
