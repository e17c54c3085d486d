package com.ralrelia.jewelryshop.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * Picture helpers for photos taken or picked for upload and for saved screenshots.
 */
public final class BitmapUtils {

    /** The longest side a photo is scaled down to. */
    private static final int MAX_SIDE = 1280;

    private BitmapUtils() {
    }

    /**
     * Scales a photo down so that its longest side is at most MAX_SIDE, keeping its proportions.
     * A smaller photo is returned as it is, and null gives null.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longest = Math.max(width, height);
        if (longest <= MAX_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_SIDE / longest;
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /** Tells the media scanner about a saved file, so that it shows in the gallery. */
    public static void scanFile(Context context, File file) {
        if (context == null || file == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        context.sendBroadcast(intent);
    }
}
