/*
 * Once the video is prepared, shows the progress view and starts the fragment's handler loop with
 * a message whose what is 1, unless one is already queued.
 */
package com.ralrelia.jewelryshop.fragment;

import android.media.MediaPlayer;
import android.view.View;

final class VideoPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPlayerFragment videoPlayerFragment;

    VideoPlayerPreparedListener(VideoPlayerFragment videoPlayerFragment) {
        this.videoPlayerFragment = videoPlayerFragment;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The view stays visible until the progress handler sees the video playing.
        videoPlayerFragment.progressView.setVisibility(View.VISIBLE);

        // 监听播放进度
        if (!videoPlayerFragment.handler.hasMessages(1)) {
            // The hasMessages check above keeps a second prepare from starting a second loop,
            // which would double the polling rate.
            videoPlayerFragment.handler.sendMessage(videoPlayerFragment.handler.obtainMessage(1));
        }
    }
}
