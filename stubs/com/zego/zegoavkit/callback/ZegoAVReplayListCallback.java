package com.zego.zegoavkit.callback;

import com.zego.zegoavkit.ZegoAVRoomInfo;

/**
 * Stand-in for the Zego AV kit's replay-list callback: ZegoAVKitJNI hands it the replay list
 * page (error code, page index, total count, rooms). Empty by default, so subclasses override it.
 */
public class ZegoAVReplayListCallback {

    public void onGetReplayList(int errorCode, int pageIndex, int totalCount, ZegoAVRoomInfo[] replayList) {
    }
}
