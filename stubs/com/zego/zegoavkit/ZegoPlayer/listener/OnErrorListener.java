package com.zego.zegoavkit.ZegoPlayer.listener;

/**
 * Stand-in for the Zego player's error listener: ZegoVideoPlayer calls it with an ErrorCode value
 * and the matching ErrorMsg text.
 */
public interface OnErrorListener {

    void onError(int code, String message);
}
