/*
 * Wraps a Player and registers itself as that player's play listener, so the Player's error and
 * completion events come back here. A source must be set first, either a local file through
 * setVideoPath or a URI through setVideoUri; start will not play until mPath or mUri is non-null
 * and reports the lack through the error listener. start also caches the total length in
 * mTotalProgress, which setProgress uses as its upper bound. Bad input is reported as ErrorCode
 * and ErrorMsg pairs to OnErrorListener rather than thrown, except for a null Player at
 * construction.
 */
package com.zego.zegoavkit.ZegoPlayer;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.zego.zegoavkit.ZegoPlayer.constant.ErrorCode;
import com.zego.zegoavkit.ZegoPlayer.constant.ErrorMsg;
import com.zego.zegoavkit.ZegoPlayer.listener.OnCompletionListener;
import com.zego.zegoavkit.ZegoPlayer.listener.OnErrorListener;
import com.zego.zegoavkit.ZegoPlayer.listener.OnPlayListener;
import com.zego.zegoavkit.ZegoPlayer.player.Player;

import java.io.File;
import java.util.Map;

/**
 * 视频播放封装类
 *
 */
public class ZegoVideoPlayer implements OnPlayListener {
    private Player mPlayer;              // 播放器实体
    private Uri mUri;                    // 视频路径Uri
    private String mPath;                // 视频地址
    private OnCompletionListener mCompletionListener;    // 播放完成监听
    private OnErrorListener mErrorListener;    // 播放错误监听
    /**
     * Set by getTotalProgress; stays 0 until start or getTotalProgress has run.
     */
    private int mTotalProgress;          // 视频总长度

    public ZegoVideoPlayer(Player player) {
        this(player, null, null);
    }

    public ZegoVideoPlayer(Player player, OnCompletionListener onCompletionListener) {
        this(player, onCompletionListener, null);
    }

    public ZegoVideoPlayer(Player player, OnCompletionListener onCompletionListener, OnErrorListener onErrorListener) {
        // A null player throws at once, because setPlayListener below needs a live instance.
        if (player == null && player == null) {
            throw new RuntimeException("必须设置播放器实例!");
        }
        mPlayer = player;
        // Without this registration, onError and onCompletion below would never receive the
        // Player's events.
        mPlayer.setPlayListener(this);
        mCompletionListener = onCompletionListener;
        mErrorListener = onErrorListener;
    }

    /**
     * 设置本地视频文件作为播放视频源，文件不存在时回调错误。
     * @param path 视频路径
     */
    public void setVideoPath(String path) {
        if (TextUtils.isEmpty(path)) {
            if (null != mErrorListener) {
                mErrorListener.onError(ErrorCode.CODE_VIDEO_PATH_ERROR, ErrorMsg.MSG_VIDEO_PATH_ERROR);
            }
        } else {
            // Surrounding spaces are trimmed before the existence check, and the path stored and
            // passed on is absolute.
            File file = new File(path.trim());
            if (file.exists()) {
                mPath = file.getAbsolutePath();
                mPlayer.setVideoPath(mPath);
            } else {
                // On failure mPath keeps any earlier value, so start may still play a source set
                // before.
                if (null != mErrorListener) {
                    mErrorListener.onError(ErrorCode.CODE_VIDEO_PATH_ERROR, ErrorMsg.MSG_VIDEO_PATH_ERROR);
                }
            }
        }
    }

    /**
     * 以特定的格式来设置播放视频源，Source可以是File或者文本描述的URL
     * 注意：如果Source是文本描述的URL，请检查使其指向一个渐进式下载或直播流
     * @param uriStr 文本描述的URL
     */
    public void setVideoUri(String uriStr) {
        if (TextUtils.isEmpty(uriStr)) {
            if (null != mErrorListener) {
                mErrorListener.onError(ErrorCode.CODE_VIDEO_URI_ERROR, ErrorMsg.MSG_VIDEO_URI_ERROR);
            }
        } else {
            // Uri.parse does not validate its input, so any non-empty string is accepted here.
            mUri = Uri.parse(uriStr);
            mPlayer.setVideoUri(mUri);
        }
    }

    /**
     * 以特定的格式来设置播放视频源，Source可以是File或者文本描述的URL。
     * 注意：如果Source是文本描述的URL。 请检查确保其指向一个渐进式下载或直播流。
     * 仅在 Android 5.0 及以上生效。
     * @param uriStr 视频路径的URL
     * @param headers 关联到Uri的Headers
     */
    public void setVideoUri(String uriStr, Map<String, String> headers) {
        // Below Android 5.0 this does nothing and reports no error. mUri is remembered so that
        // start() knows a source has been set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (TextUtils.isEmpty(uriStr)) {
                if (null != mErrorListener) {
                    mErrorListener.onError(ErrorCode.CODE_VIDEO_URI_ERROR, ErrorMsg.MSG_VIDEO_URI_ERROR);
                }
            } else {
                mUri = Uri.parse(uriStr);
                mPlayer.setVideoUri(mUri, headers);
            }
        }
    }

    /**
     * 开始播放视频
     */
    public int start() {
        // Either source satisfies the check; with none it returns 0, otherwise it plays and
        // returns the length from getTotalProgress.
        if (null == mPath && null == mUri) {
            if (null != mErrorListener) {
                mErrorListener.onError(ErrorCode.CODE_HAVE_NOT_SET_PATH_OR_URI, ErrorMsg.MSG_HAVE_NOT_SET_PATH_OR_URI);
            }
            return 0;
        } else {
            mPlayer.start();
            return getTotalProgress();
        }
    }

    /**
     * 重新播放视频
     */
    public void replay() {
        mPlayer.restart();
    }

    /**
     * 继续播放视频
     */
    public void continueToPlay() {
        // Unlike start, this skips the source check and does not refresh mTotalProgress.
        mPlayer.start();
    }

    /**
     * 停止播放视频
     */
    public void stop() {
        mPlayer.stop();
    }

    /**
     * 暂停播放视频
     */
    public void pause() {
        // Pause is forwarded only while the player reports it is playing.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public int getTotalProgress() {
        mTotalProgress =  mPlayer.getTotalProgress();
        return mTotalProgress;
    }

    public int getCurrentProcess() {
        return mPlayer.getCurrentProgress();
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public void setProgress(int progress) {
    	int position = progress;
        // Clamps to 0..mTotalProgress: with a total of 60000, 75000 becomes 60000 and -5 becomes
        // 0; before the total is cached, every position becomes 0.
        if (position < 0) {
            position = 0;
        }
        if (position > mTotalProgress) {
            position = mTotalProgress;
        }
        mPlayer.setProgress(position);
    }

    //======================================================================================
    //
    // 系统播放器回调
    //
    //======================================================================================
    @Override
    public void onPrepared(MediaPlayer player) {
    }

    @Override
    public boolean onError(MediaPlayer player, int arg1, int arg2) {
        // Only when an error listener is set does the player pause and rewind to 0 before
        // CODE_UNKOWN_ERROR is reported; arg1 and arg2 are not passed on, and false is returned
        // either way.
        if (null != mErrorListener) {
            mPlayer.pause();
            mPlayer.setProgress(0);
            mErrorListener.onError(ErrorCode.CODE_UNKOWN_ERROR, ErrorMsg.MSG_UNKOWN_ERROR);
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Without a completion listener nothing happens; otherwise playback is left paused at
        // position 0 before the listener is told.
        if (null != mCompletionListener) {
            mPlayer.pause();
            mPlayer.setProgress(0);
            mCompletionListener.onCompletion();
        }
    }

}
