/*
 * Downloads a URL into a given file on a background thread while a modal dialog shows the
 * percentage done. onPreExecute creates and shows the dialog on the UI thread. doInBackground
 * streams the body in 1 KB chunks and publishes a percent after each chunk, and onProgressUpdate
 * passes it to the dialog. onPostExecute dismisses the dialog and gives the listener the target
 * file on success, or null after any exception. The listener must be set before the task finishes,
 * or it is not told.
 */
package com.ralrelia.jewelryshop.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloadTask extends AsyncTask {
    private Context context;
    private String url;
    private File target;
    private ProgressDialog dialog;
    private DownloadListener listener;

    public FileDownloadTask(Context context, File target, String url) {
        this.context = context;
        this.target = target;
        this.url = url;
    }

    private File downloadFile() {
        File file = null;
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            byte[] data = new byte[1024];//1K
            long total = 0;
            int count = 0;
            URL url = new URL(this.url);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setIfModifiedSince(0);
            connection.connect();
            // The target is opened, and emptied, before the body is read. A failure later on can
            // leave a partial file on disk while the method still returns null.
            output = new FileOutputStream(target);
            input = connection.getInputStream();
            //获取Content-Length
            long totalSize = connection.getContentLength();
            while ((count = input.read(data)) > 0) {
                total += count;
                output.write(data, 0, count);//data:数据，0：开始读取的位置，count:读取的长度
                // Percent of bytes so far: 512 of 2048 gives (float) 512 / 2048 * 100 = 25.
                publishProgress((int) ((float) total / totalSize * 100));//当前下载的百分比
            }
            // On success the stream is closed and the connection dropped here. The finally block
            // repeats both steps, and closing an already-closed stream or connection again has no
            // effect.
            output.close();
            if (connection != null) {
                connection.disconnect();
            }
            file = target;
            return file;
        } catch (Exception e) {
            // Any failure, including a status of 400 or above that makes getInputStream throw,
            // leaves file null.
            return file;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (output != null) {
                    output.close();
                }
            } catch (Exception ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return downloadFile();
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        File file = (File) o;
        // The dialog field is set in onPreExecute. The task must therefore be started through
        // execute, so that step runs first.
        dialog.dismiss();
        if (listener != null) {
            listener.onDownloaded(file);
        }
    }

    @Override
    protected void onPreExecute() {
        dialog = new ProgressDialog(context);
        dialog.setTitle("正在下载");
        dialog.setMax(100);
        // The dialog cannot be cancelled, so the user cannot dismiss it while the download runs.
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.show();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
        // values[0] is the Integer percent passed to publishProgress.
        dialog.setProgress((Integer) values[0]);
    }

    public interface DownloadListener {
        void onDownloaded(File file);
    }
}
