/*
 * When playback reaches its end, calls the fragment's clearPendingMessages; nothing else is reset.
 */
package com.ralrelia.jewelryshop.fragment;

import android.media.MediaPlayer;

final class VideoPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlayerFragment videoPlayerFragment;

    VideoPlayerCompletionListener(VideoPlayerFragment videoPlayerFragment) {
        this.videoPlayerFragment = videoPlayerFragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        videoPlayerFragment.clearPendingMessages();
    }
}
