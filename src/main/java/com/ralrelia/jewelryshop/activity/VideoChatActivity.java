/*
 * Runs a one-to-one video call screen for both the calling and the receiving side. initContent
 * adds two SurfaceViews to two containers and reads the peer identifier and role from the intent
 * extras. The receiver then rings with answer and hang-up buttons; the caller starts the video
 * talk, signals the peer and polls for an answer. EventBus events and VideoTalkStatusCallback move
 * the screen into its connected state. onDestroy undoes the registrations, timers and ringtone
 * that setup created.
 */
package com.ralrelia.jewelryshop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.livetalk.VideoTalkManager;
import com.ralrelia.jewelryshop.widget.LiveButton;
import com.zego.zegoavkit.ZegoAVKitCommon;
import com.zego.zegorealtimeavkit.ZegoVideoTalk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Timer;
import java.util.TimerTask;

public class VideoChatActivity extends BaseFragmentActivity {

    public RelativeLayout remoteContainer;
    public RelativeLayout localContainer;

    public SurfaceView localView;
    public SurfaceView remoteView;

    /**
     * The shared VideoTalkManager. Its talking flag is set here during setup and cleared in
     * onDestroy, and its mic, speaker and camera state drive the button icons.
     */
    VideoTalkManager callManager;

    /**
     * The layout params the two SurfaceViews got when first added; the frame-swap methods trade
     * them so each view fits the container it moves into.
     */
    private RelativeLayout.LayoutParams localLayoutParams, remoteLayoutParams;
    /**
     * True while the local preview is in the local container, false while the remote feed is
     * there. Only the two frame-swap methods set it, and LocalViewClickListener reads it.
     */
    boolean isLocalPrimary = true;
    LiveButton leftButton;// 左侧按钮
    LiveButton rightButton;// 右侧按钮
    LiveButton middleButton;// 挂断按钮

    TextView waitingText;// 等待连接文案
    TextView timeText;// 连接后的时间文案
    ImageView maskView;// 遮罩

    View waitingLabel;// 等待标签
    TextView shopNameText;// 店铺
    LinearLayout receiverLayout;// 接收端显示
    TextView receiverNameText;// 接收端用户信息

    /**
     * The peer id from EXTRA_IDENTIFIER. It is used for every command sent through
     * VideoTalkManager and for matching cancel events and new intents, and it is 0 when the extra
     * is missing.
     */
    long identifier;
    boolean isReceiver = false;// 是否是接收端
    /**
     * Null whenever no ringtone is loaded; the media listeners read it, so stopRingtone nulls it
     * after release.
     */
    MediaPlayer ringtonePlayer;

    private ZegoVideoTalk videoTalk;
    /**
     * Replaced by null if the extras exist but lack EXTRA_SELF_IDENTIFIER.
     */
    private String selfIdentifier = "";

    public static void launch(Context context, Bundle extras) {

        // Any exception from building or starting the intent is swallowed, so a failed launch
        // gives no sign.
        try {
            Intent intent = new Intent();
            intent.setClass(context, VideoChatActivity.class);
            intent.putExtras(extras);
            context.startActivity(intent);
        } catch (Exception e) {
        }

    }

    /**
     * 远端画面放入小窗口，本地画面放入大窗口
     */
    final void showRemoteInSmallFrame() {
        // Both containers are emptied before either view is added, because a view that still has a
        // parent cannot be added to another. Each view also takes the other's layout params so it
        // fits its new container.
        localContainer.removeAllViews();
        localView.setLayoutParams(remoteLayoutParams);
        remoteContainer.removeAllViews();
        remoteView.setLayoutParams(localLayoutParams);

        localContainer.addView(remoteView);
        remoteContainer.addView(localView);

        isLocalPrimary = false;
    }

    /**
     * 本地画面放入小窗口，远端画面放入大窗口
     */
    final void showLocalInSmallFrame() {
        // Mirrors showRemoteInSmallFrame: each view gets back its own original params and returns
        // to its original container.
        localContainer.removeAllViews();
        remoteView.setLayoutParams(remoteLayoutParams);
        remoteContainer.removeAllViews();
        localView.setLayoutParams(localLayoutParams);

        localContainer.addView(localView);
        remoteContainer.addView(remoteView);

        isLocalPrimary = true;
    }

    /**
     * 通话接通后的界面状态
     */
    final void showConnectedState() {
        // Sends command four to the peer before the screen changes. stopPreview needs videoTalk,
        // so startVideoTalk must already have run.
        VideoTalkManager.sendCommandFour(identifier);

        videoTalk.stopPreview();
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(getString(R.string.label_close_mic));
        leftButton.setOnClickListener(micClickListener);

        rightButton.setVisibility(View.VISIBLE);

        updateSpeakerButton();
        updateMicButton();
        rightButton.setOnClickListener(speakerClickListener);

        middleButton.setVisibility(View.VISIBLE);
        waitingLabel.setVisibility(View.GONE);
        timeText.setVisibility(View.VISIBLE);

        // 隐藏接收端的用户信息
        receiverLayout.setVisibility(View.GONE);
        maskView.setVisibility(View.VISIBLE);
    }

    /**
     * timer runs both timerTask, which starts when the peer connects, and the caller's
     * noResponseTask; onDestroy cancels it and nulls it.
     */
    long startTime = 0L;
    Timer timer = new Timer();
    TimerTask timerTask = new VideoChatTimerTask(this);

    private void playRingtone() {

        if (ringtonePlayer == null) {
            ringtonePlayer = MediaPlayer.create(this, R.raw.phonering);
        }

        // A start failure is printed rather than thrown, so setup goes on without ringing.
        try {
            ringtonePlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The completion listener restarts playback, which makes the ringtone loop until
        // stopRingtone; the error listener releases the player.
        ringtonePlayer.setOnCompletionListener(new MediaCompletionListener(this));
        ringtonePlayer.setOnErrorListener(new MediaErrorListener(this));
    }

    final void stopRingtone() {
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
    }

    /**
     * waitTicks counts NoResponseTask runs and indexes waitingTexts, which initContent fills from
     * a string array resource.
     */
    int waitTicks = 0;
    String[] waitingTexts;
    TimerTask noResponseTask = new VideoChatPollTask(this);

    @Override
    protected final void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        this.setContentView(R.layout.layout_video_chat_activity);
        // Registered first so onEvent works for the rest of setup; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        callManager = VideoTalkManager.getInstance();
        callManager.setTalking(true);

        // 耳机事件
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, intentFilter);

        waitingTexts = this.getResources().getStringArray(R.array.live_waiting_text);
        leftButton = (LiveButton) findViewById(R.id.btn_left);

        middleButton = (LiveButton) findViewById(R.id.btn_middle);
        middleButton.setOnClickListener(new MiddleButtonClickListener(this));

        rightButton = (LiveButton) findViewById(R.id.btn_right);

        waitingText = (TextView) findViewById(R.id.tv_waiting);
        timeText = (TextView) findViewById(R.id.tv_time);

        receiverLayout = (LinearLayout) findViewById(R.id.ll_receiver);
        receiverNameText = (TextView) findViewById(R.id.tv_receiver);
        maskView = (ImageView) findViewById(R.id.iv_mask);
        waitingLabel = findViewById(R.id.label_waiting);
        shopNameText = (TextView) findViewById(R.id.tv_shop_name);

        remoteContainer = (RelativeLayout) findViewById(R.id.rlyt_remote_video);

        /**
         * API < 18 使用 rlyt_local_video2，其他机型使用 rlyt_local_video1
         */
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            localContainer = (RelativeLayout) findViewById(R.id.rlyt_local_video1);
            findViewById(R.id.rlyt_local_video2).setVisibility(View.GONE);
        } else {
            localContainer = (RelativeLayout) findViewById(R.id.rlyt_local_video2);
            findViewById(R.id.rlyt_local_video1).setVisibility(View.GONE);
        }

        // The views are added before their params are read, so the saved params are the ones each
        // container generated.
        localView = new SurfaceView(VideoChatActivity.this);
        localContainer.addView(localView);

        remoteView = new SurfaceView(VideoChatActivity.this);

        remoteContainer.addView(remoteView);

        localLayoutParams = (RelativeLayout.LayoutParams) localView.getLayoutParams();
        remoteLayoutParams = (RelativeLayout.LayoutParams) remoteView.getLayoutParams();

        // In the starting layout the remote feed sits in the local container and isLocalPrimary is
        // false; clicking that container swaps the feeds.
        showRemoteInSmallFrame();
        localContainer.setOnClickListener(new LocalViewClickListener(this));

        // 读取通话参数
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Missing extras leave the defaults: the caller role and identifier 0.
                isReceiver = (boolean) extras.getBoolean("isReceiver", false);
                identifier = (long) extras.getLong("EXTRA_IDENTIFIER");
                selfIdentifier = (String) extras.getString("EXTRA_SELF_IDENTIFIER");
            }
        }

        // This branch does not start the video talk, so videoTalk stays null here. The ringtone
        // plays while the caller's details are fetched by identifier.
        if (isReceiver) {// 被呼叫端
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(getString(R.string.label_hang_off));
            leftButton.setImageResource(R.mipmap.ic_hang_off);
            leftButton.setOnClickListener(hangUpListener);

            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(getString(R.string.label_live_answer));
            rightButton.setImageResource(R.mipmap.ic_live_answer);
            rightButton.setOnClickListener(answerListener);

            middleButton.setVisibility(View.GONE);
            waitingLabel.setVisibility(View.GONE);
            waitingText.setVisibility(View.GONE);
            receiverLayout.setVisibility(View.VISIBLE);
            playRingtone();

            new MemberApi().getMemberInfo(identifier, new ReceiverUserCallback(this));
        } else {// 发起端
            // The caller sets up the views and channel first, then signals the peer with command
            // one, starts talking, and polls every second after a one-second delay while ringing.
            this.startVideoTalk();

            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);

            VideoTalkManager.sendCommandOne(identifier);
            callManager.startTalking();

            timer.schedule(noResponseTask, 1000L, 1000L);
            playRingtone();
        }
    }

    protected final void startVideoTalk() {
        // The receiver builds the channel from the peer identifier and the caller from its own
        // userId, so the two ends share a channel only when these ids are equal.
        videoTalk = VideoTalkManager.getInstance().getVideoTalk();

        if (isReceiver) {
            videoTalk.setChannelID(AppConfig.getChannelId(identifier));

        } else {
            videoTalk.setChannelID(AppConfig.getChannelId(BaseApplication.getInstance().getCurrentUser().userId));
        }

        // The status callback is attached before the views; ScaleAspectFill makes both feeds fill
        // their frames and crop the overflow.
        videoTalk.setZegoVideoTalkCallback(new VideoTalkStatusCallback(this));
        videoTalk.setLocalView(localView);
        videoTalk.setLocalViewMode(ZegoAVKitCommon.ZegoVideoViewMode.ScaleAspectFill);

        videoTalk.setRemoteView(ZegoAVKitCommon.ZegoRemoteViewIndex.First, remoteView);
        videoTalk.setRemoteViewMode(ZegoAVKitCommon.ZegoRemoteViewIndex.First,
                ZegoAVKitCommon.ZegoVideoViewMode.ScaleAspectFill);
    }

    /**
     * Back is swallowed, so the call screen closes only through its buttons, call events or status
     * changes.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        callManager.setTalking(false);
        stopRingtone();

        /** 页面销毁时清理定时器 */
        if (timer != null) {
            // Timer.cancel also discards noResponseTask and any other task still scheduled on it.
            timerTask.cancel();
            timer.cancel();
            timerTask = null;
            timer = null;
        }

        if (noResponseTask != null) noResponseTask.cancel();
        EventBus.getDefault().unregister(this);

        unregisterReceiver(headsetReceiver);
        callManager.stopTalking();
    }

    @Subscribe
    public void onEvent(ValueIndexPair item) {
        // Null events and indexes other than 15, 16 and 17 are ignored.
        if (null != item) {

            // 对方取消
            if (item.index == 16) {
                // Every "r" is stripped, so "r1024" becomes 1024. An empty, non-numeric or null
                // value (null reads as "null") keeps Long.MIN_VALUE and cannot match unless
                // identifier is Long.MIN_VALUE.
                String fromIdentifier = String.valueOf(item.value);
                long realId = Long.MIN_VALUE;

                if (!TextUtils.isEmpty(fromIdentifier)) {
                    fromIdentifier = fromIdentifier.replace("r", "");
                }

                if (!TextUtils.isEmpty(fromIdentifier) && TextUtils.isDigitsOnly(fromIdentifier)) {
                    realId = Long.parseLong(fromIdentifier);
                }

                if (realId == identifier) {
                    showToast(getString(R.string.peer_leave));
                    this.finish();
                }

                // 对方正忙
            } else if (item.index == 15) {
                showToast("对方正忙");
                this.finish();

                // 视频连接成功
            } else if (item.index == 17) {
                showConnectedState();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only an intent for the same peer reaches super, and a missing extra reads as -1. The
        // extras are never read again, so a call from another peer cannot replace this one.
        long peerId = intent.getLongExtra("EXTRA_IDENTIFIER", -1L);
        if (identifier == peerId) {
            super.onNewIntent(intent);
        }
    }

    /**
     * Connected-state listeners; VideoTalkStatusCallback binds them to the side buttons.
     */
    View.OnClickListener switchToVoiceListener = new SwitchToVoiceListener(this);
    View.OnClickListener switchCameraListener = new SwitchCameraListener(this);

    private View.OnClickListener micClickListener = new MicToggleListener(this);

    /**
     * Sets only the left button's icon: the voice icon while the mic is on, the muted icon while
     * it is off.
     */
    final void updateMicButton() {
        if (callManager.isMicOn()) {
            leftButton.setImageResource(R.mipmap.ic_switch_to_voice);
        } else {
            leftButton.setImageResource(R.mipmap.ic_mute_closed);
        }
    }

    private View.OnClickListener speakerClickListener = new SpeakerClickListener(this);

    /**
     * The speaker-on state shows the pressed icon and the headset-mode text; otherwise the normal
     * icon and the speaker-mode text.
     */
    final void updateSpeakerButton() {

        if (callManager.isSpeakerOn()) {
            rightButton.setImageResource(R.mipmap.ic_live_handfree_pressed);
            rightButton.setText(R.string.audio_switch_to_headset_mode_acc_txt);
        } else {
            rightButton.setImageResource(R.mipmap.ic_live_handfree_normal);
            rightButton.setText(R.string.audio_switch_to_speaker_mode_acc_txt);
        }
    }

    /**
     * These static helpers take the activity explicitly. This one shows the normal icon for the
     * front camera and the pressed icon otherwise.
     */
    static void updateCameraButton(VideoChatActivity activity) {
        if (activity.callManager.isFrontCamera()) {
            activity.rightButton.setImageResource(R.mipmap.ic_switch_camera_normal);
        } else {
            activity.rightButton.setImageResource(R.mipmap.ic_switch_camera_pressed);
        }
    }

    static void startTalking(VideoChatActivity activity) {
        activity.callManager.startTalking();
    }

    /**
     * Sends command two to the peer, then finishes, which leaves the rest of the cleanup to
     * onDestroy.
     */
    static void hangOff(VideoChatActivity activity) {
        VideoTalkManager.sendCommandTwo(activity.identifier);
        activity.finish();
    }

    /**
     * The receiver's answer and hang-up listeners, bound in initContent when isReceiver is true.
     */
    private View.OnClickListener answerListener = new AnswerClickListener(this);

    private View.OnClickListener hangUpListener = new HangUpClickListener(this);

    private BroadcastReceiver headsetReceiver = new HeadsetPlugReceiver(this);

}
