package com.zego.zegorealtimeavkit.callback;

import com.zego.zegorealtimeavkit.ZegoVideoTalkStatus;

/**
 * Stand-in for the Zego real-time video talk callback: ZegoVideoTalk calls it on every status
 * change of the talk.
 */
public interface ZegoVideoTalkCallback {

    void onZegoVideoTalkStatusUpdate(ZegoVideoTalkStatus status);
}
