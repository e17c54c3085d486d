/*
 * On a playback error, hides the progress view and calls clearPendingMessages.
 */
package com.ralrelia.jewelryshop.fragment;

import android.media.MediaPlayer;
import android.view.View;

final class VideoPlayerErrorListener implements MediaPlayer.OnErrorListener {
    final VideoPlayerFragment videoPlayerFragment;

    VideoPlayerErrorListener(VideoPlayerFragment videoPlayerFragment) {
        this.videoPlayerFragment = videoPlayerFragment;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        videoPlayerFragment.progressView.setVisibility(View.GONE);
        videoPlayerFragment.clearPendingMessages();
        // Returning false tells MediaPlayer the error was not handled, so the completion listener
        // is called as well.
        return false;
    }
}
