/*
 * Java side of the native kit: the native methods carry calls into the two libraries loaded in the
 * static block, and the non-native on* methods forward events to registered listener objects. Four
 * listener fields start out null and are replaced by the set*Callback methods; an event whose
 * listener is null is dropped. Several forwarders turn raw values into API types, such as state
 * codes into success or stop calls, flags into enums, and parallel arrays into maps, and some
 * reorder arguments on the way.
 */
package com.zego.zegoavkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.zego.zegoavkit.callback.ZegoAVReplayListCallback;
import com.zego.zegoavkit.callback.ZegoAVShowListCallback;

import java.util.HashMap;
import java.util.Map;

public class ZegoAVKitJNI
{

    /**
     * With every listener null, each on* method drops events until the matching setter is called.
     */
    public ZegoAVKitJNI()
    {
        _chatCB = null;
        _showCB = null;
        _replayCB = null;
        _videoCB = null;
    }

    public native int enableMic(boolean flag);

    public native int enableSpeaker(boolean flag);

    public native int enableTorch(boolean flag);

    public native String getCurrentPublishStreamAlias();

    public native long getCurrentPublishStreamID();

    public native String getCurrentPublishStreamURL();

    /**
     * ZegoAVApi passes user id, user name, room type, timestamp and network code, in that order.
     */
    public native int getInChatRoom(String id, String name, int i, int j, int k);

    public native int getPlayerCount();

    public native int getReplayList(int i, int j);

    public native int getShowList(int i, int j);

    public native int initAVKit(int i, byte signKey[], Context context);

    public native int leaveChatRoom();

    public native int log(String s);

    /**
     * Only errorCode reaches the listener; roomType and errorLine are not passed on.
     */
    public void onDisconnected(int errorCode, int roomType, int errorLine)
    {
        if (_chatCB != null)
            _chatCB.onChatRoomDisconnected(errorCode);
    }

    /**
     * The order changes: this receives (error, roomType, timeStamp), but the listener gets (error,
     * timeStamp, roomType).
     */
    public void onGetInRoom(int errorCode, int roomType, int timeStamp)
    {
        if (_chatCB != null)
            _chatCB.onGetInChatRoom(errorCode, timeStamp, roomType);
    }

    /**
     * The replay listener gets pageIndex before totalCount.
     */
    public void onGetReplayInfoResult(int errorCode, int pageIndex, ZegoAVRoomInfo streamList[], int totalCount)
    {
        if (_replayCB != null)
            _replayCB.onGetReplayList(errorCode, pageIndex, totalCount, streamList);
    }

    /**
     * The show listener gets totalCount before pageIndex, the reverse of the replay list.
     */
    public void onGetRoomInfoResult(int errorCode, int pageIndex, ZegoAVRoomInfo streamList[], int totalCount)
    {
        if (_showCB != null)
            _showCB.onGetShowList(errorCode, totalCount, pageIndex, streamList);
    }

    public void onKickOut(int errorCode, String roomText)
    {
        if (_chatCB != null)
            _chatCB.onKickOut(errorCode, roomText);
    }

    public void onLeaveRoomResult(int i)
    {
    }

    /**
     * The unbraced if-else chain sits under the null check; stateCode 0 calls onPlaySucc, 1 calls
     * onPlayStop with 2, and any other value, for example 5, calls onPlayStop with 1.
     */
    public void onPlayStateUpdate(int stateCode, int errorCode, int streamType, long streamID)
    {
        if (_videoCB != null)
            if (stateCode == 0)
                _videoCB.onPlaySucc(streamID, streamType, errorCode);
            else
            if (stateCode == 1)
                _videoCB.onPlayStop(2, streamID, streamType, errorCode);
            else
                _videoCB.onPlayStop(1, streamID, streamType, errorCode);
    }

    public void onPreviewSnapshot(Bitmap _bitmap)
    {
        if (_videoCB != null)
            _videoCB.onTakeLocalViewSnapshot(_bitmap);
    }

    /**
     * Same state mapping as playback: 0 means success, 1 means stop with 2, and anything else
     * means stop with 1.
     */
    public void onPublishStateUpdate(int stateCode, int errorCode, int index)
    {
        if (_videoCB != null)
            if (stateCode == 0)
                _videoCB.onPublishSucc(index, errorCode);
            else
            if (stateCode == 1)
                _videoCB.onPublishStop(2, index, errorCode);
            else
                _videoCB.onPublishStop(1, index, errorCode);
    }

    /**
     * Rebuilds the map in the format that ZegoAVApi.sendBroadcastCustomMsgInChatRoom reads, so key
     * 3 with value 7 becomes "SYNC_COUNT_3" → 7; null or mismatched arrays leave out all sync
     * counts.
     */
    public void onReceiveBroadcastCustomMsg(String fromID, String fromName, int msgID, int paramKeys[], int paramValums[], byte customData[])
    {
        if (_chatCB != null)
        {
            ZegoUser fromUser = new ZegoUser();
            fromUser.id = fromID;
            fromUser.name = fromName;
            Map<String, Object> customMsg = new HashMap<String, Object>();
            if (paramKeys != null && paramValums != null && paramKeys.length == paramValums.length)
            {
                for (int i = 0; i < paramKeys.length; i++)
                {
                    int key = paramKeys[i];
                    int valum = paramValums[i];
                    String keyStr = String.format("SYNC_COUNT_%d", Integer.valueOf(key));
                    customMsg.put(keyStr, Integer.valueOf(valum));
                }

            }
            // customData is dereferenced, so it must not be null; an empty array leaves
            // CUSTOM_DATA out of the map.
            if (customData.length > 0)
                customMsg.put("CUSTOM_DATA", customData);
            _chatCB.onReceiveBroadcastCustomMsg(fromUser, msgID, customMsg);
        }
    }

    public void onReceiveBroadcastTextMsg(String fromID, String fromName, int msgID, String text)
    {
        if (_chatCB != null)
        {
            ZegoUser fromUser = new ZegoUser();
            fromUser.id = fromID;
            fromUser.name = fromName;
            _chatCB.onReceiveBroadcastTextMsg(fromUser, msgID, text);
        }
    }

    public void onRenderSnapshot(Bitmap _bitmap, int _streamType)
    {
        // Stream types other than 0 or 1 leave index null, and null is still passed to the
        // listener.
        ZegoAVKitCommon.ZegoRemoteViewIndex index = null;
        if (_videoCB != null)
        {
            switch (_streamType)
            {
                case 0:
                    index = com.zego.zegoavkit.ZegoAVKitCommon.ZegoRemoteViewIndex.First;
                    break;

                case 1:
                    index = com.zego.zegoavkit.ZegoAVKitCommon.ZegoRemoteViewIndex.Second;
                    break;
            }
            _videoCB.onTakeRemoteViewSnapshot(_bitmap, index);
        }
    }

    /**
     * Flag 0 delivers the full list, 1 delivers added users with removed set to null, -1 delivers
     * removed users with added set to null, and any other flag is ignored.
     */
    public void onRoomUserUpdate(ZegoUser userList[], int flag)
    {
        if (_chatCB != null)
            if (flag == 0)
                _chatCB.onChatRoomUserUpdateAll(userList);
            else
            if (flag == 1)
                _chatCB.onChatRoomUserUpdate(userList, null);
            else
            if (flag == -1)
                _chatCB.onChatRoomUserUpdate(null, userList);
    }

    /**
     * Arguments are reordered for the listener as (errCode, index, nType, alias).
     */
    public void onSetCustomData(int errCode, String alias, int nType, int index)
    {
        if (_videoCB != null)
            _videoCB.onSetPublishExtraData(errCode, index, nType, alias);
    }

    public void onStreamListUpdate(ZegoStreamInfo streamList[], int flag)
    {
        // Flags 1, 2 and 3 map to Add, Remove and Error; any other flag is sent to the native log
        // and nothing is delivered, so the initial Add is never used.
        ZegoAVKitCommon.ZegoPlayListUpdateFlag updateFlag = com.zego.zegoavkit.ZegoAVKitCommon.ZegoPlayListUpdateFlag.Add;
        if (flag == 1)
            updateFlag = com.zego.zegoavkit.ZegoAVKitCommon.ZegoPlayListUpdateFlag.Add;
        else
        if (flag == 2)
            updateFlag = com.zego.zegoavkit.ZegoAVKitCommon.ZegoPlayListUpdateFlag.Remove;
        else
        if (flag == 3)
            updateFlag = com.zego.zegoavkit.ZegoAVKitCommon.ZegoPlayListUpdateFlag.Error;
        else
        {
            log("onStreamListUpdate, unknown flag");
            return;
        }
        if (_chatCB != null)
            _chatCB.onPlayListUpdate(updateFlag, streamList);
    }

    public void onUserCountUpdate(int userCount)
    {
        if (_videoCB != null)
            _videoCB.onPlayerCountUpdate(userCount);
    }

    public void onVideoSizeChanged(long streamID, int width, int height)
    {
        if (_videoCB != null)
            _videoCB.onVideoSizeChanged(streamID, width, height);
    }

    public native int refreshReplayShowList();

    public native int refreshShowList();

    public native int sendBroadcastCustomMsg(int keys[], int values[], byte data[]);

    public native int sendBroadcastTextMsg(String s);

    public native int setBuiltInSpeakerOn(boolean flag);

    public native int setCaptureRotation(int i);

    /**
     * Replaces any earlier listener; passing null stops chat room events.
     */
    public void setChatRoomCallback(ZegoAVChatRoomCallback cb)
    {
        _chatCB = cb;
    }

    public native int setFrontCam(boolean flag);

    public native int setLocalView(View view);

    public native int setLocalViewMode(int i);

    public native int setLogLevel(int i, String s);

    public native int setPublishExtraData(int i, String s, byte data[], String s1);

    public native int setRemoteView(int i, View view);

    public native int setRemoteViewMode(int i, int j);

    public void setReplayListCallback(ZegoAVReplayListCallback cb)
    {
        _replayCB = cb;
    }

    public void setShowListCallback(ZegoAVShowListCallback cb)
    {
        _showCB = cb;
    }

    public native int setTestServer(String s, int i, String s1);

    public native int setVideoBitrate(int i);

    public void setVideoCallback(ZegoAVVideoCallback cb)
    {
        _videoCB = cb;
    }

    public native int setVideoFPS(int i);

    public native int setVideoResolution(int i, int j);

    public native int startPlayInChatRoom(int i, long l);

    public native int startPreview();

    public native int startPublishInChatRoom(String s);

    public native int stopPlayInChatRoom(long l);

    public native int stopPreview();

    public native int stopPublishInChatRoom();

    public native int takeLocalViewSnapshot();

    public native int takeRemoteViewSnapshot(int i);

    public native int unInitAVKit();

    /**
     * Listeners for chat room, live list, replay list and video events, each set by its own
     * setter.
     */
    private ZegoAVChatRoomCallback _chatCB;
    private ZegoAVShowListCallback _showCB;
    private ZegoAVReplayListCallback _replayCB;
    private ZegoAVVideoCallback _videoCB;

    /**
     * Both libraries load when the class initialises, before any native method here can run,
     * zegoavkit first; a load failure throws UnsatisfiedLinkError.
     */
    static
    {
        System.loadLibrary("zegoavkit");
        System.loadLibrary("zegoavkit_jni");
    }
}
