/*
 * Plain record of one stream's ID, title, owner and screenshot URL; replayInfo stays null until
 * ZegoAVRoomInfo.addStreamReplayInfo fills it.
 */
package com.zego.zegoavkit;

public class ZegoStreamInfo {
    public long streamID;
    public String streamTitle;
    public String userID;
    public String userName;
    public String screenShotUrl;
    public ReplayInfo replayInfo;

    public static class ReplayInfo {
        public int beginTime;
        public int endTime;
        public String[] urlList;
    }
}
