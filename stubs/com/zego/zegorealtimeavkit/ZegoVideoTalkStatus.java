package com.zego.zegorealtimeavkit;

/**
 * Stand-in for the Zego real-time video talk status: the states that ZegoVideoTalk reports to its
 * ZegoVideoTalkCallback.
 */
public enum ZegoVideoTalkStatus {
    /** This side has left the talk (stopTalking). */
    ZegoVideoTalkStatus_Disconnected,
    /** Another talk has joined this side's channel, so the call is up. */
    ZegoVideoTalkStatus_PeerConnected,
    /** The other side has left the channel. */
    ZegoVideoTalkStatus_PeerDisconnected
}
