/*
 * Holds width, height, frame rate and bitrate for video, starting from level 2 of the preset
 * tables (640x480, 15 fps, 512000 bitrate). Each setter checks its value against inclusive MIN/MAX
 * bounds and, when out of range, falls back to the level 2 preset rather than clamping to the
 * nearest bound.
 */
package com.zego.zegoavkit;

public class ZegoAvConfig {
    public static final int  MIN_VIDEO_WIDTH = 0;
    public static final int  MAX_VIDEO_WIDTH = 1920;
    public static final int  MIN_VIDEO_HEIGHT = 0;
    public static final int  MAX_VIDEO_HEIGHT = 1080;
    public static final int  MIN_VIDEO_FPS = 0;
    public static final int  MAX_VIDEO_FPS = 30;
    public static final int  MIN_VIDEO_BITRATE = 0;
    public static final int  MAX_VIDEO_BITRATE = 2048 * 1000;


    /**
     * The three preset tables each hold LEVEL_COUNT entries indexed by the same level, and
     * GENERIC_LEVEL picks the defaults from each.
     */
    public static final int         LEVEL_COUNT = 6;
    public static final int         GENERIC_LEVEL = 2;
    public static final int[][]     VIDEO_RESOLUTIONS =
            {{320, 240}, {352, 288}, {640, 480}, {960, 540}, {1280, 720}, {1920, 1080}};
    public static final int[]       VIDEO_FPSS = {5, 10, 15, 20, 25, 30};
    /**
     * Example: level 2 gives 500 * 1024 = 512000; these presets step in 1024s while
     * MAX_VIDEO_BITRATE uses 1000.
     */
    public static final int[]      VIDEO_BITRATES = {200 * 1024, 400 * 1024,
            500 * 1024, 800 * 1024, 1000 * 1024, 1200 * 1024};

    private int     mVideoWidth = VIDEO_RESOLUTIONS[GENERIC_LEVEL][0];
    private int     mVideoHeight = VIDEO_RESOLUTIONS[GENERIC_LEVEL][1];
    private int     mVideoFPS = VIDEO_FPSS[GENERIC_LEVEL];
    private int     mVideoBitrate = VIDEO_BITRATES[GENERIC_LEVEL];

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoBitrate() {
        return mVideoBitrate;
    }

    public int getVideoFPS() {
        return mVideoFPS;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public void setResolution(int width, int height) {
        // Width and height are checked together: setResolution(2560, 720) fails on width alone and
        // still resets both to 640x480. Zero passes, since both minimums are 0 and inclusive.
        if (width < MIN_VIDEO_WIDTH || width > MAX_VIDEO_WIDTH ||
                height < MIN_VIDEO_HEIGHT || height > MAX_VIDEO_HEIGHT) {
            mVideoWidth = VIDEO_RESOLUTIONS[GENERIC_LEVEL][0];
            mVideoHeight = VIDEO_RESOLUTIONS[GENERIC_LEVEL][1];
            return;
        }

        mVideoWidth = width;
        mVideoHeight = height;
    }

    public void setVideoBitrate(int bitrate) {
        // Example: 3000000 is above 2048000, so the bitrate becomes 512000 instead.
        if (bitrate < MIN_VIDEO_BITRATE || bitrate > MAX_VIDEO_BITRATE) {
            mVideoBitrate = VIDEO_BITRATES[GENERIC_LEVEL];
            return;
        }

        mVideoBitrate = bitrate;
    }

    public void setVideoFPS(int fps) {
        // Example: setVideoFPS(60) is above 30 and gives 15, while setVideoFPS(30) is kept.
        if (fps < MIN_VIDEO_FPS || fps > MAX_VIDEO_FPS) {
            mVideoFPS = VIDEO_FPSS[GENERIC_LEVEL];
            return;
        }

        mVideoFPS = fps;
    }
}
