package com.zego.zegoavkit.ZegoPlayer.listener;

/**
 * Stand-in for the Zego player's completion listener: ZegoVideoPlayer calls it when the video
 * has played to its end.
 */
public interface OnCompletionListener {

    void onCompletion();
}
