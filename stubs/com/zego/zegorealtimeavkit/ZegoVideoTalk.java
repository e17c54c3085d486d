package com.zego.zegorealtimeavkit;

import android.content.Context;
import android.view.View;

import com.zego.zegoavkit.ZegoAVKitCommon;
import com.zego.zegoavkit.ZegoAvConfig;
import com.zego.zegoavkit.ZegoUser;
import com.zego.zegorealtimeavkit.callback.ZegoVideoTalkCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Zego real-time video talk SDK (a hosted video service with native libraries,
 * not rebuilt here). There is no camera, no stream and no native code: ZegoAVKitJNI is never
 * touched. What it keeps is the call's life cycle, so that the callers' states can be driven:
 * talks that start talking on the same channel ID in this process meet each other. When a second
 * talk joins a channel, both get ZegoVideoTalkStatus_PeerConnected; when one stops, it gets
 * ZegoVideoTalkStatus_Disconnected and the one left gets ZegoVideoTalkStatus_PeerDisconnected.
 * Callbacks run on the calling thread.
 */
public class ZegoVideoTalk {

    /** Talks that are talking, by channel ID, in the order they joined. */
    private static final Map<String, List<ZegoVideoTalk>> CHANNELS = new HashMap<>();

    private ZegoVideoTalkCallback callback;
    private String channelId;
    private String joinedChannelId;
    private boolean initialized;

    /** Nothing is logged: there is no native log to set a level on. */
    public void setLogLevel(Context context, int level, String logDir) {
    }

    /** Marks the SDK as ready. The app ID and sign key are not checked: there is no service. */
    public boolean initSDK(int appId, byte[] signKey, Context context) {
        initialized = true;
        return true;
    }

    /** Who this side is; the stand-in has no server to tell. */
    public void setZegoUser(ZegoUser user) {
    }

    /** The capture settings; the stand-in captures nothing. */
    public void setAVConfig(ZegoAvConfig config) {
    }

    /** The channel that startTalking joins. */
    public void setChannelID(String channelId) {
        this.channelId = channelId;
    }

    public void setZegoVideoTalkCallback(ZegoVideoTalkCallback callback) {
        this.callback = callback;
    }

    /** There is no camera; returns whether the SDK has been initialized. */
    public boolean setFrontCam(boolean front) {
        return initialized;
    }

    /** There is no audio route to switch; returns whether the SDK has been initialized. */
    public boolean setBuiltInSpeakerOn(boolean on) {
        return initialized;
    }

    /** There is no microphone; returns whether the SDK has been initialized. */
    public boolean enableMic(boolean enable) {
        return initialized;
    }

    /** The views would show the camera and the peer's stream; nothing is drawn into them. */
    public void setLocalView(View view) {
    }

    public void setLocalViewMode(ZegoAVKitCommon.ZegoVideoViewMode mode) {
    }

    public void setRemoteView(ZegoAVKitCommon.ZegoRemoteViewIndex index, View view) {
    }

    public void setRemoteViewMode(ZegoAVKitCommon.ZegoRemoteViewIndex index, ZegoAVKitCommon.ZegoVideoViewMode mode) {
    }

    /** There is no camera preview to stop. */
    public void stopPreview() {
    }

    /**
     * Joins the channel set by setChannelID. Every talk already in that channel and this one get
     * ZegoVideoTalkStatus_PeerConnected. Does nothing without a channel or when already talking.
     */
    public void startTalking() {
        if (channelId == null || joinedChannelId != null) {
            return;
        }
        List<ZegoVideoTalk> peers;
        synchronized (CHANNELS) {
            List<ZegoVideoTalk> members = CHANNELS.get(channelId);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelId, members);
            }
            peers = new ArrayList<>(members);
            members.add(this);
            joinedChannelId = channelId;
        }
        if (!peers.isEmpty()) {
            for (ZegoVideoTalk peer : peers) {
                peer.notifyStatus(ZegoVideoTalkStatus.ZegoVideoTalkStatus_PeerConnected);
            }
            notifyStatus(ZegoVideoTalkStatus.ZegoVideoTalkStatus_PeerConnected);
        }
    }

    /**
     * Leaves the channel: this side gets ZegoVideoTalkStatus_Disconnected and every talk left in
     * the channel gets ZegoVideoTalkStatus_PeerDisconnected. Does nothing when not talking.
     */
    public void stopTalking() {
        if (joinedChannelId == null) {
            return;
        }
        List<ZegoVideoTalk> peers;
        synchronized (CHANNELS) {
            List<ZegoVideoTalk> members = CHANNELS.get(joinedChannelId);
            members.remove(this);
            if (members.isEmpty()) {
                CHANNELS.remove(joinedChannelId);
            }
            peers = new ArrayList<>(members);
            joinedChannelId = null;
        }
        notifyStatus(ZegoVideoTalkStatus.ZegoVideoTalkStatus_Disconnected);
        for (ZegoVideoTalk peer : peers) {
            peer.notifyStatus(ZegoVideoTalkStatus.ZegoVideoTalkStatus_PeerDisconnected);
        }
    }

    private void notifyStatus(ZegoVideoTalkStatus status) {
        ZegoVideoTalkCallback cb = callback;
        if (cb != null) {
            cb.onZegoVideoTalkStatusUpdate(status);
        }
    }
}
