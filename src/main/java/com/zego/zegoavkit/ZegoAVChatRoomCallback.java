/*
 * Base chat room listener whose handlers all do nothing, so a subclass overrides only the events
 * it needs; ZegoAVKitJNI forwards events here once it is registered through setChatRoomCallback.
 */
package com.zego.zegoavkit;

import java.util.Map;

public class ZegoAVChatRoomCallback
{

    public void onChatRoomDisconnected(int errorCode)
    {
    }

    /**
     * ZegoAVKitJNI.onRoomUserUpdate fills only one array and passes null for the other.
     */
    public void onChatRoomUserUpdate(ZegoUser[] addedUser, ZegoUser[] _outdatedUser)
    {
    }

    public void onChatRoomUserUpdateAll(ZegoUser[] allUser)
    {
    }

    public void onGetInChatRoom(int errorCode, int timeStamp, int roomType)
    {
    }

    public void onKickOut(int errorCode, String roomText)
    {
    }

    public void onPlayListUpdate(ZegoAVKitCommon.ZegoPlayListUpdateFlag updateFlag, ZegoStreamInfo[] streamList)
    {
    }

    public void onReceiveBroadcastCustomMsg(ZegoUser fromUser, int msgID, Map<String, Object> customData)
    {
    }

    public void onReceiveBroadcastTextMsg(ZegoUser fromUser, int msgID, String textMsg)
    {
    }

    public ZegoAVChatRoomCallback()
    {
    }
}
