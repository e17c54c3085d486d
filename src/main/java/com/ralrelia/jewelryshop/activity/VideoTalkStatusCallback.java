/*
 * Reacts to video-talk status changes for VideoChatActivity. A lost connection or a departed peer
 * finishes the activity. When the peer connects, the screen switches to the in-call layout, the
 * waiting poll stops, the call timer starts and audio is routed. All other statuses are ignored.
 */
package com.ralrelia.jewelryshop.activity;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.ConsultantApi;
import com.umeng.analytics.MobclickAgent;
import com.zego.zegorealtimeavkit.ZegoVideoTalkStatus;
import com.zego.zegorealtimeavkit.callback.ZegoVideoTalkCallback;

/**
 * 状态变化监听
 *
 */
final class VideoTalkStatusCallback implements ZegoVideoTalkCallback {
	final VideoChatActivity activity;

	VideoTalkStatusCallback(VideoChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onZegoVideoTalkStatusUpdate(ZegoVideoTalkStatus status) {
		switch (status) {
		case ZegoVideoTalkStatus_Disconnected:
			activity.finish();
			break;
		case ZegoVideoTalkStatus_PeerConnected: {
			// Ringing ends and the local preview moves into the local container. Both side buttons
			// are rebound from their waiting or answer roles to voice switching and camera
			// switching.
			activity.stopRingtone();
			activity.showLocalInSmallFrame();

			activity.leftButton.setVisibility(View.VISIBLE);
			activity.leftButton.setText(activity.getString(R.string.label_switch_to_voice));
			activity.leftButton.setImageResource(R.mipmap.ic_switch_to_voice);
			activity.leftButton.setOnClickListener(activity.switchToVoiceListener);

			activity.rightButton.setVisibility(View.VISIBLE);
			activity.rightButton.setText(activity.getString(R.string.label_switch_camera));
			activity.rightButton.setImageResource(R.mipmap.ic_switch_camera_normal);
			activity.rightButton.setOnClickListener(activity.switchCameraListener);

			activity.middleButton.setVisibility(View.VISIBLE);
			activity.waitingLabel.setVisibility(View.GONE);
			activity.waitingText.setVisibility(View.GONE);
			activity.timeText.setVisibility(View.VISIBLE);
			activity.receiverLayout.setVisibility(View.GONE);
			activity.maskView.setVisibility(View.GONE);

			// Cancelling the poll stops the no-answer countdown. The same timer then runs
			// timerTask every second after a one-second delay.
			if (activity.noResponseTask != null) {
				activity.noResponseTask.cancel();
			}

			activity.timer.schedule(activity.timerTask, 1000L, 1000L);
			// Only the calling side saves the peer as a contact; a failure there is printed and
			// does not stop the rest of the setup.
			if (!activity.isReceiver) {
				try {
					new ConsultantApi().saveContact(activity.identifier);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
			boolean isPlugged = audioManager.isWiredHeadsetOn();

			// A plugged-in wired headset keeps audio off the speaker; without one the speaker is
			// turned on.
			if (isPlugged)
				activity.callManager.setSpeakerOn(false);
			else
				activity.callManager.setSpeakerOn(true);

			MobclickAgent.onEvent(activity.getApplicationContext(), "video_chat_page");
		}
			break;
		case ZegoVideoTalkStatus_PeerDisconnected:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
