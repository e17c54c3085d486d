/*
 * Chat row that shows an image message as a thumbnail and opens the full image on tap, plugging
 * into ChatRow through the overridden hooks. Binding picks a local thumbnail or full-image path.
 * loadImage then either uses ImageCache directly or starts a PictureLoadTask, which decodes off
 * the UI thread and fills the cache under the same path. bindMessage must run before onBubbleClick
 * or a PictureLoadTask reads imageBody.
 */
package com.ralrelia.jewelryshop.easemob.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.easemob.model.ImageCache;
import com.ralrelia.jewelryshop.easemob.ui.EaseShowBigImageActivity;
import com.ralrelia.jewelryshop.easemob.utils.ImageUtils;

import java.io.File;

public final class ChatRowPicture extends ChatRow {

    protected ImageView imageView;
    /**
     * Set by bindMessage and read later by onBubbleClick and by PictureLoadTask, so it is null
     * until the first bind.
     */
    EMImageMessageBody imageBody;

    public ChatRowPicture(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    /**
     * A cache hit is shown at once. On a miss, a background task loads and caches the bitmap while
     * iv keeps its current image. The result is always true.
     */
    private boolean loadImage(String thumbernailPath, ImageView iv, String localFullSizePath,
                              EMMessage message) {
        Bitmap bitmap = ImageCache.getInstance().get(thumbernailPath);
        if (bitmap != null) {
            iv.setImageBitmap(bitmap);
        } else {
            new PictureLoadTask(this, thumbernailPath, message, localFullSizePath, iv).execute();
        }
        return true;
    }

    @Override
    protected final void inflateLayout() {
        // Received messages use the received-picture layout, and every other direction uses the
        // sent one.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_picture : R.layout.ease_row_sent_picture, this);
    }

    @Override
    protected final void findViews() {
        // percentage is inherited from ChatRow and is reused here for download progress.
        percentage = (TextView) findViewById(R.id.percentage);
        imageView = (ImageView) findViewById(R.id.image);
    }

    @Override
    protected final void refreshBase() {
        super.refreshBase();
    }

    @Override
    protected final void bindMessage() {
        imageBody = (EMImageMessageBody) message.getBody();
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            // While the thumbnail is still downloading or waiting to download, a placeholder and
            // the download progress are shown instead of a load.
            if (imageBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING
                    || imageBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
                imageView.setImageResource(R.mipmap.ic_default_avatar);
                showDownloadProgress();
            } else {
                // Progress is hidden and the placeholder is set before the async load, so a
                // recycled row does not keep an old picture.
                progressBar.setVisibility(View.GONE);
                percentage.setVisibility(View.GONE);
                imageView.setImageResource(R.mipmap.ic_default_avatar);
                String thumUrl = imageBody.thumbnailLocalPath();
                String picLogUrl;
                // When the downloaded thumbnail file is missing, this falls back to a path derived
                // from the full image's local URL.
                if (!new File(thumUrl).exists()) {
                    picLogUrl = ImageUtils.getLocalPath(imageBody.getLocalUrl());
                } else {
                    picLogUrl = thumUrl;
                }
                loadImage(picLogUrl, imageView, imageBody.getLocalUrl(), message);
            }
        } else {
            String converUrl = imageBody.getLocalUrl();
            // Sent messages load from the path derived from the local file. The local URL is
            // passed too, so the task can decode the original file as a last resort.
            loadImage(ImageUtils.getLocalPath(imageBody.getLocalUrl()), imageView, converUrl, message);
            updateSendStatus();
        }
    }

    @Override
    protected final void onBubbleClick() {
        Intent intent = new Intent(context, EaseShowBigImageActivity.class);
        File file = new File(imageBody.getLocalUrl());
        // An image file already on disk is passed as a Uri; otherwise the secret, remote URL and
        // local URL are passed instead.
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            intent.putExtra("uri", uri);
        } else {
            intent.putExtra("secret", imageBody.getSecret());
            intent.putExtra("remotepath", imageBody.getRemoteUrl());
            intent.putExtra("localUrl", imageBody.getLocalUrl());
        }
        // A read acknowledgement is sent only for received, not yet acked, one-to-one chat
        // messages. Failures are printed and the image still opens.
        if (message != null && message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked()
                && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        context.startActivity(intent);
    }
}
