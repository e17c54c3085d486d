/*
 * Pairs a url with an int type; the constants name the image value (0) and the video value (1).
 */
package com.ralrelia.jewelryshop.model;

public class MediaObject {
    public static final int MEDIA_TYPE_IMAGE = 0;
    public static final int MEDIA_TYPE_VIDEO = 1;
    public int type;
    public String url;
}
