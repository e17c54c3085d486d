/*
 * Lets a screen pick a gallery image or take a camera photo, find the image as a local File, and
 * upload it to Qiniu storage using a token held in uploadToken. onCreate asks MemberApi for the
 * token, which arrives in onUploadToken. Once camera permission is granted, a choice dialog is
 * shown, and the token is requested again if it is still empty. Results come back to
 * onActivityResult under request code 3021 (gallery) or 3023 (camera, written to photoPath by
 * openCamera). A compressed Bitmap goes to onPhotoReady and the File goes to uploadFile, with
 * uploadType as its index. Subclasses implement onUploadComplete, which receives a file URL and
 * that index.
 */
package com.ralrelia.jewelryshop.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.helper.BitmapUtils;
import com.ralrelia.jewelryshop.widget.ListDialogs;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.IOException;

public abstract class BaseUploadPhotoFragment extends BaseFragment implements MemberApi.UploadTokenListener {
    protected MemberApi userRepository = new MemberApi();
    protected String[] photoChoices;
    /**
     * Null or empty until onUploadToken stores a token. While it is empty, uploadFile shows a
     * toast instead of uploading.
     */
    protected String uploadToken;
    /**
     * Not assigned in this class. Whatever value it holds when a result arrives is passed
     * unchanged as the index to UploadCompleteHandler, so one subclass can tell several photo
     * slots apart.
     */
    protected int uploadType;
    /**
     * Path of the file the camera app is asked to write into. openCamera sets it and request code
     * 3023 reads it back.
     */
    protected String photoPath;

    @TargetApi(19) // 判断是不是4.4
    private File getFileFromUri(Uri uri) {
        File absolutePath = null;
        // DocumentsContract.isDocumentUri exists only from API 19, so the && stops before calling
        // it on older systems.
        boolean objectsSdk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        try {
            // 如果是document类型的 uri, 则通过document id来处理.
            if (objectsSdk && DocumentsContract.isDocumentUri(getActivity(), uri)) {
                if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    final String docId = DocumentsContract.getDocumentId(uri);
                    // An id without a colon leaves split with one element. split[1] then throws,
                    // the catch below handles it, and the method returns null.
                    final String[] split = docId.split(":");
                    final String type = split[0];

                    if ("primary".equalsIgnoreCase(type)) {
                        return new File(Environment.getExternalStorageDirectory() + "/" + split[1]);
                    }
                }
                else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    final String id = DocumentsContract.getDocumentId(uri);
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                    return queryFilePath(contentUri, null, null);
                }
                else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    final String docId = DocumentsContract.getDocumentId(uri);
                    final String[] split = docId.split(":");
                    final String type = split[0]; // 这里解析出来的是一个类似image的字符串
                    Uri contentUri =
                            "image".equals(type) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI :
                                    "video".equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI :
                                            "audio".equals(type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null;
                    final String selection = "_id=?";
                    final String [] selectionArgs = new String[] {split[1]};

                    return queryFilePath(contentUri, selection, selectionArgs);
                }
            }
        }
        catch (Exception e) {}
        // absolutePath is never reassigned, so every path that does not return early ends here
        // with null.
        return absolutePath;
    }

    /**
     * Reads the _data column of the first matching row and wraps it in a File. A null cursor or an
     * empty result gives null. Exceptions from the query are not caught here; they reach
     * getFileFromUri's catch. The finally block closes the cursor on every path.
     */
    private File queryFilePath(Uri contentUri, String selection, String [] selectionArgs) {
        File file = null;
        String column = MediaStore.Images.Media.DATA;
        String[] project = { column };

        Cursor cursor = null;
        try {
            cursor = getActivity().getContentResolver().query(contentUri, project, selection, selectionArgs, null);
            if (cursor == null) {
                return file;
            }
            else {
                if (!cursor.moveToFirst()) {
                    return file;
                }
                int index = cursor.getColumnIndexOrThrow(column);
                String path = cursor.getString(index);
                file = new File(path);
                return file;
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Requested on every creation so the token can arrive while the user is still choosing a
        // photo.
        onCertificationSubmitted();
        photoChoices = getResources().getStringArray(R.array.photo_choice);
    }

    private void onCertificationSubmitted() {
        userRepository.getUploadToken(this);
    }

    @Override
    protected final void onPermissionsGranted() {
        super.onPermissionsGranted();
        // The dialog is shown whether or not a token exists. A second token request is made only
        // when the first left uploadToken empty.
        ListDialogs.showListDialog(getActivity(), photoChoices, new UploadPhotoChoiceListener(this));
        if (TextUtils.isEmpty(uploadToken)) {
            onCertificationSubmitted();
        }
    }

    protected final void requestCameraPermission() {
        requestPermission(Manifest.permission.CAMERA);
    }

    protected void onPhotoReady(Bitmap bitmap) {}

    protected final void hideProgress() {
        dismissLoading();
    }

    @Override
    public final void onError(String message) {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new UploadPhotoErrorRunnable(this, message));
        }
    }

    @Override
    public final void onUploadToken(String token) {
        this.uploadToken = token;
    }

    private void showPhotoError() {
        String tips = getString(R.string.label_fail_in_getting_photo);
        showToast(tips);
    }

    /**
     * The storage key comes from the current time. At 1700000000000 ms it is
     * android/1700000000000.jpg, so two uploads in the same millisecond get the same key. The
     * original file is uploaded, not the compressed bitmap. Exceptions are only printed, so the
     * user sees no error for them.
     */
    private void uploadFile(File file, int index) {
        try {
            if (TextUtils.isEmpty(uploadToken)) {
                String tips = getString(R.string.label_error_in_getting_upload_token);
                showToast(tips);
            }
            else {
                // shouldShowProgress is false here, so no progress dialog appears unless a
                // subclass overrides it.
                if (shouldShowProgress()) {
                    ProgressDialogs.showProgressOptions(getActivity(), false, true);
                }
                String timestamp = String.valueOf(System.currentTimeMillis());
                String saveKey = String.format("android/%s.jpg", timestamp);
                BaseApplication.getUploadManager().put(file, saveKey, uploadToken,
                        new UploadCompleteHandler(this, index), new UploadOptions(null, null, false,
                        new UploadProgressHandler(this), null));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void onUploadComplete(String fileUrl, int index);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Every non-OK result, including the user cancelling the picker or camera, shows the
        // failure toast.
        if (resultCode != Activity.RESULT_OK) {
            showPhotoError();
            return;
        }

        Bitmap bitmap = null;
        File file = null;
        switch (requestCode) {
            case 3021: // 从相册选择
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        ContentResolver resolver = activity.getContentResolver();
                        // The bitmap is decoded and handed to onPhotoReady before a file is found.
                        // A preview can therefore appear even when no path is found and the upload
                        // never starts.
                        bitmap = BitmapUtils.compressBitmap(MediaStore.Images.Media.getBitmap(resolver, uri)); //可能为空
                        if (bitmap == null) {
                            showPhotoError();
                            return;
                        }
                        onPhotoReady(bitmap);
                        if (TextUtils.equals(uri.getScheme(), "file")) {
                            String pathString = uri.getPath();
                            file = new File(pathString);
                        }
                        else if (TextUtils.equals(uri.getScheme(), "content")) {
                            if (TextUtils.equals(uri.getAuthority(), "media")) {
                                String[] projection = {MediaStore.Images.Media.DATA};
                                Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
                                if (cursor != null && cursor.moveToFirst()) {
                                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                                    String filePath = cursor.getString(columnIndex);
                                    file = new File(filePath);
                                }
                                else {
                                    file = getFileFromUri(uri);
                                }
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                            else {
                                file = getFileFromUri(uri);
                            }
                        }

                        if (file != null) {
                            uploadFile(file, uploadType);
                        } else {
                            showPhotoError();
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        showPhotoError();
                    }
                }
                break;

            case 3023: // 拍照
                try {
                    if (TextUtils.isEmpty(photoPath)) {
                        showPhotoError();
                        return;
                    }

                    // openCamera creates an empty file first. If the camera wrote nothing,
                    // decoding returns null and this is reported as a failure.
                    bitmap = BitmapUtils.compressBitmap(BitmapFactory.decodeFile(photoPath));
                    if (bitmap == null) {
                        showPhotoError();
                        return;
                    }
                    onPhotoReady(bitmap);
                    file = new File(photoPath);
                    if (file.exists()) {
                        uploadFile(file, uploadType);
                    }
                    else {
                        showPhotoError();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    showPhotoError();
                }
                break;
            default:
                break;
        }
    }

    public final void openCamera() {
        try {
            // The file name is the current time in milliseconds plus .jpg, and photoPath is set
            // before the camera starts. If creating the directory or file throws an IOException,
            // it is printed and the intent is still launched. The outer catch silently drops any
            // other failure, including the case where no camera app is available.
            String photoName = System.currentTimeMillis() + ".jpg";
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoPath = String.format("%s/%s", AppConfig.getInstance().getImageDir(), photoName);
            File directory = new File(AppConfig.getInstance().getImageDir());
            File photoFile = new File(photoPath);
            try {
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                photoFile.createNewFile();
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            Uri outputUri = Uri.fromFile(photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            startActivityForResult(takePictureIntent, 3023);
        }
        catch (Exception ignored) {}
    }

    /**
     * Hook that subclasses override to return true when a progress dialog should be shown during
     * the upload.
     */
    protected boolean shouldShowProgress() {return false;}
}
