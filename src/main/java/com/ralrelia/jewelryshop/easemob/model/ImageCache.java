package com.ralrelia.jewelryshop.easemob.model;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The decoded pictures of the chat rows, by path, in an eighth of the app's memory; the least
 * recently used go first.
 */
public final class ImageCache {

    private static ImageCache instance;

    private final LruCache<String, Bitmap> cache;

    private ImageCache() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new BitmapLruCache(maxKb);
    }

    public static synchronized ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public Bitmap put(String key, Bitmap bitmap) {
        return cache.put(key, bitmap);
    }

    /** Counts each bitmap by its size in kilobytes. */
    private static final class BitmapLruCache extends LruCache<String, Bitmap> {
        BitmapLruCache(int maxKb) {
            super(maxKb);
        }

        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return Math.max(1, bitmap.getByteCount() / 1024);
        }
    }
}
