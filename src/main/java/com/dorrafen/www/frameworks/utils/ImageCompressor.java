package com.dorrafen.www.frameworks.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Image helper.
 *
 */
public final class ImageCompressor {
    /**
     * Compress to limit size, such as no more than 100kb
     *
     * @param bitmap
     * @return
     */
    private static ByteArrayOutputStream compressToLimit(Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException();
        }

        // Quality drops by 10 down to 10, then by 1: 100, 90, ... 10, 9, ... 1.
        int compression = 100;
        // The limit is 102400 bytes of JPEG output.
        int limit = 100 * 1024;

        ByteArrayOutputStream imageStream = new ByteArrayOutputStream(bitmap.getByteCount());

        compressTo(bitmap, compression, imageStream);
        // If quality 1 is still over the limit, the next step passes 0 and compressTo throws
        // IllegalArgumentException.
        while (imageStream.size() > limit && compression > 0) {
            if (compression > 10) {
                compression -= 10;
            } else {
                compression--;
            }
            imageStream.reset();

            compressTo(bitmap, compression, imageStream);
        }

        // The JPEG bytes within the limit; the caller still owns and recycles the input.
        return imageStream;
    }

    /**
     * Compress bitmap to output stream with quality
     *
     * @param bitmap
     * @param quality
     * @param output
     */
    private static void compressTo(Bitmap bitmap, int quality, OutputStream output) {
        // Quality must be between 1 and 100.
        if (bitmap == null || quality <= 0 || quality > 100) {
            throw new IllegalArgumentException();
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
    }

    /**
     * 压缩图片
     *
     * @param file 处理的图片（按拍摄方向旋转、缩放并压缩后写回）
     */
    public static void compressImage(File file) {
        // Only an existing regular file passes, so the result always overwrites the source file.
        if (file == null || !file.exists() || !file.isFile() || file == null) {
            throw new IllegalArgumentException();
        }
        File output;
        if (file.isDirectory()) {
            output = new File(file, file.getName());
        } else {
            output = file;
        }
        if (!output.getParentFile().exists()) {
            output.getParentFile().mkdirs();
        }

        // The EXIF rotation is used both to swap bounds and to rotate the pixels.
        int degree = ExifHelper.getOrientation(file.getAbsolutePath());

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode allocates no pixels and fills only outWidth and outHeight.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        // At 90 or 270 degrees, width and height swap, so the limits apply to the upright image.
        int halfWidth = (degree == 90 || degree == 270) ? options.outHeight : options.outWidth;
        int halfHeight = (degree == 90 || degree == 270) ? options.outWidth : options.outHeight;
        int width = 480;
        int height = 800;
        int sampleSize = 1;
        if (halfWidth > width) {
            // Integer division runs before ceil, so the ratio rounds down. For a 3000x4000 image:
            // 3000/480 = 6 and 4000/800 = 5, giving 6, which the decoder lowers to the power of
            // two 4.
            sampleSize = (int) Math.max(Math.ceil(halfWidth / width), 1);
        }
        if (halfHeight > height) {
            sampleSize = Math.max((int) Math.ceil(halfHeight / height), sampleSize);
        }

        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        Matrix m = new Matrix();
        m.postRotate(degree);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

        ByteArrayOutputStream compressed = ImageCompressor.compressToLimit(bitmap);

        // The rotated bitmap is recycled once compressToLimit has encoded it.
        bitmap.recycle();

        // The bytes within the limit are written as they are (encoding them again at quality 100
        // would grow them past it).
        try {
            FileOutputStream out = new FileOutputStream(output);
            try {
                compressed.writeTo(out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
