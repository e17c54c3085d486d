package com.zego.zegoavkit.callback;

/**
 * Stand-in for the Zego AV kit's show-list callback, under the name that ZegoAVKitJNI and
 * ZegoAVApi import. It is the same callback as com.zego.zegoavkit.ZegoAVShowListCallback, so it
 * only extends that class.
 */
public class ZegoAVShowListCallback extends com.zego.zegoavkit.ZegoAVShowListCallback {
}
