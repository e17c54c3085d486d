/*
 * No-op base for list results; a subclass overrides either method to receive room arrays with
 * error code, index and count.
 */
package com.zego.zegoavkit;

public class ZegoAVShowListCallback {

    public void onGetShowList(int errorCode,
                      int index, int count,
                      ZegoAVRoomInfo[] roomInfoList) {
    }

    public void onGetReplayList(int errorCode,
                      int index, int count,
                      ZegoAVRoomInfo[] replayList) {
    }
}
