package com.zego.zegoavkit.ZegoPlayer.constant;

/**
 * 错误码
 */
public class ErrorCode {
	/**
	 * 未知错误
	 */
	public static final int CODE_UNKOWN_ERROR = 0;

	/**
	 * 视频路径错误
	 */
	public static final int CODE_VIDEO_PATH_ERROR = 1;

	/**
	 * 视频Uri错误
	 */
	public static final int CODE_VIDEO_URI_ERROR = 2;

	/**
	 * 当未设置视频路径或者Uri时启动播放将提示
	 */
	public static final int CODE_HAVE_NOT_SET_PATH_OR_URI = 3;

}
