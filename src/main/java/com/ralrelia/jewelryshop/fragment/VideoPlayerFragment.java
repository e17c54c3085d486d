/*
 * Full-screen player for a video path from the arguments. An empty path shows a toast and finishes
 * the activity; otherwise a VideoView with media controls starts playback at once. Listeners for
 * prepared, error and completion, and the handler, each get this fragment. Playback pauses and
 * resumes with the fragment, and onDestroy stops playback and removes pending handler messages
 * with what 1.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ralrelia.jewelryshop.R;

public class VideoPlayerFragment extends BaseFragment {
    private String videoPath;

    protected Handler handler = new VideoPlayerProgressHandler(this);

    VideoView videoView;
    View progressView;

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_video_player, container, false);
        videoView = (VideoView) view.findViewById(R.id.videoView);
        progressView = view.findViewById(R.id.progress);

        Bundle data = getArguments();
        // With no arguments at all, nothing is loaded and no toast is shown.
        if (data != null) {
            videoPath = data.getString("com.ralrelia.jewelryshop.Data");
            if (TextUtils.isEmpty(videoPath)) {
                showToast(getString(R.string.label_video_not_existed));
                getActivity().finish();
            } else {
                videoView.setMediaController(new MediaController(getActivity()));
                videoView.setVideoPath(videoPath);
                videoView.setOnPreparedListener(new VideoPlayerPreparedListener(this));
                videoView.setOnErrorListener(new VideoPlayerErrorListener(this));
                videoView.setOnCompletionListener(new VideoPlayerCompletionListener(this));
                videoView.start();
            }
        }
        return view;
    }

    @Override
    protected final boolean isHeaderVisible() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Playback is stopped only while playing, and the view reference is cleared only in that
        // case.
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
            videoView = null;
        }
        clearPendingMessages();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }

    protected final void clearPendingMessages() {
        if (handler != null) {
            // Only messages with what 1 are removed; any other messages on this handler stay
            // queued.
            handler.removeMessages(1);
        }
    }
}
