/*
 * Collects one room's data piece by piece: stream entries, replay details per stream, custom
 * counters keyed by type, and custom data slots. addStreamInfo fills a fixed array of three, and
 * addStreamReplayInfo attaches replay details only to a stream already added, so streams must come
 * before their replays. setCustomDataSize must run before addCustomData, which otherwise does
 * nothing. getStreamInfoList copies the array into a list on its first call and returns that same
 * list afterwards.
 */
package com.zego.zegoavkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ZegoAVRoomInfo {
    public int createdTime;
    public int zegoId;
    public int zegoToken;

    /**
     * Capacity of streamInfoArray; a fourth or later addStreamInfo call is dropped without notice.
     */
    private final int MaxStreamCount = 3;
    private ZegoStreamInfo[] streamInfoArray = new ZegoStreamInfo[MaxStreamCount];
    private ArrayList<ZegoStreamInfo> streamInfoList = null;
    private Map<Integer, Integer> customCounterList = new HashMap<>();
    private int streamCount = 0;

    public class CustomData {
        public int type;
        public String key;
        public byte[] data;
    }
        /**
         * Null until setCustomDataSize runs; each slot stays null until addCustomData fills it.
         */
        public CustomData[] customDataList = null;

    /**
     * Adding a type that is already present replaces its earlier value.
     */
    public void addCustomCounter(int type, int value) {
        customCounterList.put(type, value);
    }

    public void addCustomData(int type, String key, byte[] data, int index) {
        // A list not yet sized, or an index at or past its length, makes the call do nothing and
        // report nothing.
        if (customDataList != null && index < customDataList.length) {
            CustomData customData = new CustomData();
            customData.type = type;
            customData.key = key;
            customData.data = data;
            customDataList[index] = customData;
        }
    }

    public void addStreamInfo(long streamId, String streamTitle,
                              String userId, String userName, String reserved) {
        ZegoStreamInfo streamInfo = new ZegoStreamInfo();
        streamInfo.streamID = streamId;
        streamInfo.streamTitle = streamTitle;
        streamInfo.userID = userId;
        streamInfo.userName = userName;
        streamInfo.screenShotUrl = reserved;
        // Example: with streamCount 3 the test 3 <= 2 fails, so the stream is discarded and the
        // count stays 3.
        if (streamCount <= MaxStreamCount - 1) {
            streamInfoArray[streamCount] = streamInfo;
            streamCount++;
        }
    }

    public void addStreamReplayInfo(long streamId, int beginTimet, int endTime, String[] urllist) {
        for (int i = 0; i < streamCount; i++) {
            ZegoStreamInfo stream = streamInfoArray[i];
            // Only the first stream with a matching ID gets the replay; an ID that matches no
            // stream changes nothing.
            if (stream.streamID == streamId) {
                stream.replayInfo = new ZegoStreamInfo.ReplayInfo();
                stream.replayInfo.beginTime = beginTimet;
                stream.replayInfo.endTime = endTime;
                // The URLs go into a new array, so later changes to the caller's array do not
                // reach the stored replay.
                stream.replayInfo.urlList = new String[urllist.length];
                System.arraycopy(urllist, 0, stream.replayInfo.urlList, 0, urllist.length);
                break;
            }
        }
    }

    public Map<Integer, Integer> getCustomCounterList() {
        return customCounterList;
    }

    public CustomData[] getCustomDataList() {
        return customDataList;
    }

    public ArrayList<ZegoStreamInfo> getStreamInfoList() {
        // Built only on the first call; streams added after that do not appear in the returned
        // list.
        if (streamInfoList == null) {
            streamInfoList = new ArrayList<ZegoStreamInfo>();
            for (int i = 0; i < streamCount; i++) {
                streamInfoList.add(streamInfoArray[i]);
            }
        }
        return streamInfoList;
    }

    /**
     * Replaces any earlier array, so data already added is discarded.
     */
    public void setCustomDataSize(int size) {
        customDataList = new CustomData[size];
    }
}
