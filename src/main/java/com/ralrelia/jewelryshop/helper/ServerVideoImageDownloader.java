package com.ralrelia.jewelryshop.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class ServerVideoImageDownloader extends BaseImageDownloader {
    public ServerVideoImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected final InputStream getStreamFromOtherSource(String imageUri, Object extra) {
        InputStream inputStream = null;

        boolean isServerVideo = imageUri != null && imageUri.startsWith("serverVideo://");
        if (!isServerVideo) {
            return null;
        }

        //判断是否是视频
        imageUri = imageUri.replace("serverVideo://", "");
        // Frame extraction runs only on FROYO and later; older devices get null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            Bitmap bp = VideoUtils.getVideoFrame(imageUri);
            if (bp != null) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 0 is ignored.
                bp.compress(Bitmap.CompressFormat.PNG, 0, buffer);
                inputStream = new ByteArrayInputStream(buffer.toByteArray());
            }
        }

        return inputStream;
    }
}
