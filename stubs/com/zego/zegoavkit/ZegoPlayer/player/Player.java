package com.zego.zegoavkit.ZegoPlayer.player;

import android.net.Uri;

import com.zego.zegoavkit.ZegoPlayer.listener.OnPlayListener;

import java.util.Map;

/**
 * Stand-in for the Zego player's player type: the video player that ZegoVideoPlayer wraps and
 * drives. Progress values are in milliseconds.
 */
public interface Player {

    void setPlayListener(OnPlayListener listener);

    void setVideoPath(String path);

    void setVideoUri(Uri uri);

    void setVideoUri(Uri uri, Map<String, String> headers);

    void start();

    void restart();

    void stop();

    void pause();

    boolean isPlaying();

    int getTotalProgress();

    int getCurrentProgress();

    void setProgress(int progress);
}
