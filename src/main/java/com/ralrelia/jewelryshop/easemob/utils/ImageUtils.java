package com.ralrelia.jewelryshop.easemob.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Image helpers of the picture messages: where a picture's thumbnail is kept and how a picture is
 * decoded small enough for a chat row.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /** The thumbnail path of a picture file: "th" before the name, in the same folder. */
    public static String getLocalPath(String imagePath) {
        File file = new File(imagePath);
        return new File(file.getParentFile(), "th" + file.getName()).getPath();
    }

    /**
     * Decodes the file at path, sampled down by a power of two while the image stays at least
     * reqWidth by reqHeight. Null when the file is no image.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
