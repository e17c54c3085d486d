/*
 * Base of do-nothing handlers for publish, play, snapshot, player-count and video-size events; a
 * subclass overrides just the events it needs. Note that onPlaySucc takes streamID before
 * channelIndex while onPlayStop takes them the other way round.
 */
package com.zego.zegoavkit;

import android.graphics.Bitmap;

public class ZegoAVVideoCallback {
    public static final int TempErr   = 1;
    public static final int NormalStop   = 2;

    public void onPublishSucc(int channelIndex, int errorCode) {
    }

    public void onPublishStop(int channelIndex, int errorCode, int reason) {
    }

    public void onSetPublishExtraData(int channelIndex, int errorCode, int type, String extraData) {}

    public void onPlaySucc(long streamID, int channelIndex, int errorCode) {
    }

    public void onPlayStop(int channelIndex, long streamID, int errorCode, int reason) {
    }

    public void onPlayerCountUpdate(int count) {

    }

    public void onTakeLocalViewSnapshot(Bitmap bitmap) {

    }

    public void onTakeRemoteViewSnapshot(Bitmap bitmap, ZegoAVKitCommon.ZegoRemoteViewIndex index) {

    }

    public void onVideoSizeChanged(long streamID, int width, int height) {

    }
}
