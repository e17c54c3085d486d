/*
 * Downloads up to nine images, then opens the WeChat timeline share screen with them and a
 * caption. The constructor registers the app with the WeChat SDK. onPreExecute shows a dialog, and
 * doInBackground fetches each missing image into a cache file named by the MD5 of its URL,
 * publishing a running count. onPostExecute collects whichever cached files exist and builds the
 * caption from the product, or from the share object's title, description and link. It starts the
 * share intent only if the client is installed and supports the API. Images already cached are
 * never fetched again.
 */
package com.ralrelia.jewelryshop.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.model.ShareObject;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public final class ShareWeChatTask extends AsyncTask {
    private ShareObject shareObject;
    private String[] imgUrls;
    private Activity activity;
    private IWXAPI wxApi;
    private ProgressDialog dialog;

    public ShareWeChatTask(Activity activity, ShareObject shareObject) {
        this.shareObject = shareObject;
        // shareObject and its imgUrls must be non-null, since getImageCount reads the array's
        // length.
        imgUrls = this.shareObject.imgUrls;
        this.activity = activity;
        wxApi = WXAPIFactory.createWXAPI(this.activity, AppConfig.getInstance().getWechatAppId(), true);
        wxApi.registerApp(AppConfig.getInstance().getWechatAppId());
    }

    private int getImageCount() {
        // Caps the count at nine: 12 URLs give 9, and 4 give 4.
        return (imgUrls.length <= 9) ? imgUrls.length : 9;
    }

    /**
     * Both the download loop and the later scan call this, so one URL maps to one file in the
     * cache directory. If MD5 is unavailable, the file is named from the URL's hashCode instead.
     */
    private static File getCachedImageFile(String imageUrl) {
        String name = null;
        try {
            name = String.format("%s.jpg", CryptoUtil.md5(imageUrl));
        } catch (NoSuchAlgorithmException e) {
            name = String.format("%s.jpg", String.valueOf(imageUrl.hashCode()));
        }
        String dirPath = AppConfig.getInstance().getImageCacheDir();
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dirPath, name);
        return file;
    }

    /**
     * Returns the cache file on success. On a failed request or write it deletes any partial file
     * and returns null.
     */
    private static File downloadImage(String url) {
        File imageFile = getCachedImageFile(url);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        okio.BufferedSink buffer = null;
        Response response = null;
        try {
            response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                // A non-2xx status becomes an IOException, so it takes the same cleanup path as a
                // network error.
                throw new IOException("Unexpected code " + response.code());
            }
            buffer = okio.Okio.buffer(okio.Okio.sink(imageFile));
            buffer.writeAll(response.body().source());
            buffer.close();
            // Clearing buffer after a successful close means the catch block cannot close it a
            // second time.
            buffer = null;
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(buffer);
            imageFile.delete();
            imageFile = null;
        } finally {
            if (response != null) {
                // The response body is closed on every path, which releases the connection.
                closeQuietly(response.body());
            }
        }
        return imageFile;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        int count = getImageCount();
        for (int i = 0; i < count; i++) {
            String url = imgUrls[i];
            File file = getCachedImageFile(url);
            // onPostExecute finds the files again from their paths, so success is judged there by
            // whether the file exists.
            if (!file.exists()) {
                file = downloadImage(url);
            }
            // Publishes the 1-based count of images handled, for example 3 after the third,
            // whether or not that download succeeded.
            publishProgress(i + 1);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute((Void) o);
        dialog.dismiss();
        ArrayList<Uri> uriList = new ArrayList<>();

        int count = getImageCount();
        for (int i = 0; i < count; i++) {
            String url = imgUrls[i];
            File file = getCachedImageFile(url);
            // Failed downloads were deleted, so only images that arrived are shared: if 3 of 9
            // fail, 6 URIs are sent.
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                uriList.add(uri);
            }
        }

        if (uriList.isEmpty()) {
            BaseApplication.showToast("图片下载失败,请稍后再试");
        } else {
            StringBuilder stringBuilder = new StringBuilder();

            Product product = shareObject.product;
            if (product != null) {
                // %.0f rounds the market price to whole units, so 1299.6 becomes "1300".
                String marketPrice = String.format("%.0f", product.marketPrice);
                stringBuilder
                        .append(product.goodsName).append("  规格").append(product.size).append("mm,  ").append(product.seed).append(",  ").append(product.weight).append("g,  来自【")
                        .append(shareObject.shopName).append("】").append("\n").append("【价格】").append(marketPrice).append("元")
                        .append("\n").append("【商品链接】").append(shareObject.webUrl);
            } else {
                stringBuilder
                        .append(shareObject.title).append("\n").append(shareObject.desc).append("\n").append(shareObject.webUrl);
            }

            String shareContent = stringBuilder.toString();

            // A toast replaces the share intent when the client is missing or its API support is
            // too old. The downloaded files stay in the cache either way.
            if (!wxApi.isWXAppInstalled()) {
                //提醒用户没有按照微信客户端
                BaseApplication.showToast(activity.getString(R.string.toast_share_wx_nosetup));
            } else {
                //有些旧了,需要更新
                if (!wxApi.isWXAppSupportAPI()) {
                    BaseApplication.showToast(activity.getString(R.string.toast_share_wx_update));
                } else {
                    Intent intent = new Intent();
                    // Naming the timeline share activity directly skips the system chooser.
                    // "Kdescription" carries the caption and EXTRA_STREAM carries the file URIs.
                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                    intent.setComponent(comp);
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("image/*");
                    intent.putExtra("Kdescription", shareContent);
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
                    activity.startActivity(intent);
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new ProgressDialog(activity);
        dialog.setMessage("下载图片中");
        // The dialog starts indeterminate, with its maximum set to the image count. The first
        // progress update switches it to a bar that fills one step per image.
        dialog.setIndeterminate(true);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        dialog.setMax(getImageCount());
        dialog.show();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
        dialog.setIndeterminate(false);
        dialog.setMax(getImageCount());
        dialog.setProgress((Integer) values[0]);
    }
}
