/*
 * Polls playback once a second. For every message, whatever its what, it hides the progress view
 * if the video is playing, then queues another message with what 1 for 1000 ms later.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class VideoPlayerProgressHandler extends Handler {
    final VideoPlayerFragment videoPlayerFragment;

    VideoPlayerProgressHandler(VideoPlayerFragment videoPlayerFragment) {
        this.videoPlayerFragment = videoPlayerFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // While the video is not playing, the view is left as it is.
        if (videoPlayerFragment.videoView.isPlaying()) {
            videoPlayerFragment.progressView.setVisibility(View.GONE);
        }

        // 每隔1秒执行一次
        sendMessageDelayed(obtainMessage(1), 1000L);
    }
}
