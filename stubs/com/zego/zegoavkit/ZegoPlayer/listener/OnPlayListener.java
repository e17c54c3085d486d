package com.zego.zegoavkit.ZegoPlayer.listener;

import android.media.MediaPlayer;

/**
 * Stand-in for the Zego player's system-player listener: the prepared, error and completion
 * events of android.media.MediaPlayer, which a Player reports to ZegoVideoPlayer.
 */
public interface OnPlayListener extends MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener {
}
