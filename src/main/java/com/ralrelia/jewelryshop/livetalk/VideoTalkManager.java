/*
 * Process-wide holder of one ZegoVideoTalk session, the local ZegoUser and the AV config, plus
 * static helpers that send chat command messages to a peer. initSdk must run before talking,
 * because it initializes the SDK with the configured app id and then attaches the user and config
 * built in the constructor. The camera, speaker, mic and talking flags record what was last set
 * through this class, so their getters report the last requested state and do not query the SDK.
 */
package com.ralrelia.jewelryshop.livetalk;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.easemob.utils.ChatIdUtil;
import com.zego.zegoavkit.ZegoAvConfig;
import com.zego.zegoavkit.ZegoUser;
import com.zego.zegorealtimeavkit.ZegoVideoTalk;

public class VideoTalkManager {
    private static VideoTalkManager instance       = null;
    private ZegoVideoTalk           videoTalk      = null;
    private ZegoUser                user;
    private ZegoAvConfig            config;

    private boolean                 frontCamera    = true;
    private boolean                 speakerOn      = true;
    private boolean                 micOn          = true;
    private boolean                 talking        = false;

    /**
     * User name and id come from the current millisecond time, so each process start gets a new
     * identity: a time of 12345 gives id "12345" and name "User12345". The video resolution is
     * fixed at 960 by 540.
     */
    private VideoTalkManager() {
        videoTalk = new ZegoVideoTalk();
        user = new ZegoUser();
        long currentTime = System.currentTimeMillis();
        user.name = "User" + currentTime;
        user.id = String.valueOf(currentTime);

        config = new ZegoAvConfig();
        config.setResolution(960, 540);
    }

    /**
     * Creates the instance once under the class lock, and later calls return it without locking.
     */
    public static VideoTalkManager getInstance() {
        if (instance == null) {
            synchronized (VideoTalkManager.class) {
                if (instance == null) {
                    instance = new VideoTalkManager();
                }
            }
        }
        return instance;
    }

    /**
     * The four command senders differ only in which configured command string they send.
     */
    public static void sendCommandOne(long id) {
        sendCommand(AppConfig.getInstance().getTalkCommandOne(), id);
    }

    public static void sendCommandTwo(long id) {
        sendCommand(AppConfig.getInstance().getTalkCommandTwo(), id);
    }

    public static void sendCommandThree(long id) {
        sendCommand(AppConfig.getInstance().getTalkCommandThree(), id);
    }

    public static void sendCommandFour(long id) {
        sendCommand(AppConfig.getInstance().getTalkCommandFour(), id);
    }

    /**
     * Builds a CMD message whose body is the command text and addresses it to the chat id that
     * ChatIdUtil derives from the user id, then sends it through the chat manager.
     */
    private static void sendCommand(String command, long toUserId) {
        EMMessage commandMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody body = new EMCmdMessageBody(command);
        commandMessage.setReceipt(ChatIdUtil.toChatId(toUserId));
        commandMessage.addBody(body);
        EMClient.getInstance().chatManager().sendMessage(commandMessage);
    }

    public final void initSdk(final Context context) {
        videoTalk.setLogLevel(context, 4, null);
        byte[] sandBoxSignKey = new byte[32]; // sign key placeholder

        int appId = AppConfig.getInstance().getZegoAppId();

        videoTalk.initSDK(appId, sandBoxSignKey, context);

        // The user and AV config are applied only after initSDK has run.
        videoTalk.setZegoUser(user);

        videoTalk.setAVConfig(config);
    }

    public final void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        videoTalk.setFrontCam(frontCamera);
    }

    public final ZegoVideoTalk getVideoTalk() {
        return videoTalk;
    }

    public final boolean setSpeakerOn(boolean speakerOn) {
        this.speakerOn = speakerOn;
        // The flag is stored even when the SDK returns false, and that SDK result is passed back
        // to the caller.
        return videoTalk.setBuiltInSpeakerOn(speakerOn);
    }

    public final boolean isFrontCamera() {
        return frontCamera;
    }

    public final boolean setMicOn(boolean micOn) {
        this.micOn = micOn;
        return videoTalk.enableMic(micOn);
    }

    public final void startTalking() {
        // Every talk starts on the front camera, overriding any earlier camera choice.
        setFrontCamera(true);
        talking = true;
        videoTalk.startTalking();
    }

    public final void setTalking(boolean talking) {
        // Only updates the flag and neither starts nor stops the SDK talk.
        this.talking = talking;
    }

    public final boolean isSpeakerOn() {
        return speakerOn;
    }

    public final boolean isMicOn() {
        return micOn;
    }

    public final void stopTalking() {
        talking = false;
        videoTalk.stopTalking();
    }

    public final boolean isTalking() {
        return talking;
    }
}
