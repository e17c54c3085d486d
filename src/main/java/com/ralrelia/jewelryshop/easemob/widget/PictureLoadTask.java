/*
 * Decodes a chat image thumbnail off the UI thread for ChatRowPicture. Back on the UI thread, it
 * shows the image and caches it under the requested path. When nothing could be decoded and the
 * message is in the FAIL state, it may start a ResendRunnable on a new thread.
 */
package com.ralrelia.jewelryshop.easemob.widget;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.hyphenate.chat.EMMessage;
import com.ralrelia.jewelryshop.easemob.model.ImageCache;
import com.ralrelia.jewelryshop.easemob.utils.ChatUtils;
import com.ralrelia.jewelryshop.easemob.utils.ImageUtils;

import java.io.File;

final class PictureLoadTask extends AsyncTask {

    final ChatRowPicture chatRow;
    final String path;
    final EMMessage message;
    final String localUrl;
    final ImageView imageView;

    PictureLoadTask(ChatRowPicture chatRow, String path, EMMessage message, String localUrl, ImageView imageView) {
        this.chatRow = chatRow;
        this.path = path;
        this.message = message;
        this.localUrl = localUrl;
        this.imageView = imageView;
    }

    /**
     * Tries the sources in order: the requested path, then the message's thumbnail local path,
     * then the original local file for sent messages only. Each is decoded with sampling toward
     * 160 by 160, and null is returned when none exists.
     */
    @Override
    protected final Object doInBackground(Object[] params) {
        Bitmap bitmap = null;
        if (new File(path).exists()) {
            bitmap = ImageUtils.decodeSampledBitmap(path, 160, 160);
        } else {
            File thumb = new File(chatRow.imageBody.thumbnailLocalPath());
            if (thumb.exists()) {
                bitmap = ImageUtils.decodeSampledBitmap(chatRow.imageBody.thumbnailLocalPath(),
                        160, 160);
            } else if (message.direct() == EMMessage.Direct.SEND) {
                if (localUrl != null && new File(localUrl).exists()) {
                    bitmap = ImageUtils.decodeSampledBitmap(localUrl, 160, 160);
                }
            }
        }
        return bitmap;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            // The cache key is the requested path, the same key loadImage checks, so the next bind
            // of this row finds the image without a task.
            ImageCache.getInstance().put(path, bitmap);
        } else {
            // A missing image leads to a resend only for failed messages, and only when
            // ChatUtils.canResend allows it for the row's app context.
            if (message.status() == EMMessage.Status.FAIL) {
                if (ChatUtils.canResend(chatRow.appContext)) {
                    new Thread(new ResendRunnable(this)).start();
                }
            }
        }
    }

}
