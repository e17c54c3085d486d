/*
 * Wraps the native audio/video kit behind a lazily created shared instance, and most public
 * methods forward to a ZegoAVKitJNI bridge and return its status code, passing enums as their code
 * ints. getAPI creates the instance and releaseAPI uninitialises and drops it. initSDK stores the
 * Context that GetNetType later reads when getInChatRoom reports the network class, so before
 * initSDK that class is unknown. setLogLevel picks one of three rotating log files, each capped at
 * 3 MB, before giving its path to the native layer. sendBroadcastCustomMsgInChatRoom flattens a
 * map into parallel key and value arrays.
 */
package com.zego.zegoavkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;

import com.zego.zegoavkit.callback.ZegoAVReplayListCallback;
import com.zego.zegoavkit.callback.ZegoAVShowListCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ZegoAVApi {

	/**
	 * Keys of the map built by getCurrentPublishInfo.
	 */
	public static final String kZegoPublishStreamIDKey = "streamID";
	public static final String kZegoPublishStreamURLKey = "playURL";
	public static final String kZegoPublishStreamAliasKey = "streamAlias";

	/**
	 * Map keys read by sendBroadcastCustomMsgInChatRoom and written by
	 * ZegoAVKitJNI.onReceiveBroadcastCustomMsg; CUSTOM_DATA holds a byte[] and each SYNC_COUNT_n
	 * holds an Integer for slot n, from 0 to 7.
	 */
	public static final String CUSTOM_DATA = "CUSTOM_DATA";
	public static final String SYNC_COUNT_0 = "SYNC_COUNT_0";
	public static final String SYNC_COUNT_1 = "SYNC_COUNT_1";
	public static final String SYNC_COUNT_2 = "SYNC_COUNT_2";
	public static final String SYNC_COUNT_3 = "SYNC_COUNT_3";
	public static final String SYNC_COUNT_4 = "SYNC_COUNT_4";
	public static final String SYNC_COUNT_5 = "SYNC_COUNT_5";
	public static final String SYNC_COUNT_6 = "SYNC_COUNT_6";
	public static final String SYNC_COUNT_7 = "SYNC_COUNT_7";

	/**
	 * Level values that setLogLevel forwards unchanged to the native layer, unless
	 * logLevelFromConfig overrides them.
	 */
	public final static int LOG_LEVEL_GRIEVOUS 	= 0;
	public final static int LOG_LEVEL_ERROR 	= 1;
	public final static int LOG_LEVEL_WARNING 	= 2;
	public final static int LOG_LEVEL_GENERIC 	= 3;
	public final static int LOG_LEVEL_DEBUG 	= 4;

	/**
	 * 3 * 1024 * 1024 = 3,145,728 bytes; a log file of this size or larger counts as full in the
	 * rotation in setLogLevel.
	 */
	final long logFileMaxSize = 3 * 1024 * 1024;
	/**
	 * 100 means no override; any other value replaces the level passed to setLogLevel.
	 */
	int logLevelFromConfig = 100;


	/**
	 * Each instance makes its own bridge, and every native call of this class goes through it.
	 */
	private ZegoAVKitJNI _avKitJNI;
	/**
	 * Read and written only inside the synchronized static getAPI and releaseAPI, which hold the
	 * class lock.
	 */
	private static ZegoAVApi _sharedInstance = 	null;
	/**
	 * Null until initSDK; while null, GetNetType returns NETTYPE_UNKNOWN without looking at the
	 * system.
	 */
	private Context 	_context = null;


	public ZegoAVApi() {
		_avKitJNI = new ZegoAVKitJNI();
	}

	/**
	 * 获取当前的网络状态
	 * @return 网络状态
	 */
	private NetType GetNetType(){
		// Also the result when there is no context, no active network, or a type or subtype not
		// listed below.
		NetType netType = NetType.NETTYPE_UNKNOWN;

		if (_context != null) {
			int nSubType = 0;

			ConnectivityManager conMan = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when no network is active; the check below then
			// keeps the unknown default.
			NetworkInfo info = conMan.getActiveNetworkInfo();

			// A link that is still connecting is already reported by its type.
			if(info != null && info.isConnectedOrConnecting()){
				// test for connection
				switch (info.getType()) {
					// Mobile links are graded by radio subtype; for example NETWORK_TYPE_LTE gives
					// NETTYPE_4G, code 5, while an unlisted subtype gives code 32.
					case ConnectivityManager.TYPE_MOBILE: {
						nSubType = info.getSubtype();
						switch (nSubType) {
							case TelephonyManager.NETWORK_TYPE_1xRTT:
							case TelephonyManager.NETWORK_TYPE_CDMA:
							case TelephonyManager.NETWORK_TYPE_EDGE:
							case TelephonyManager.NETWORK_TYPE_GPRS:
							case TelephonyManager.NETWORK_TYPE_IDEN:
								netType = NetType.NETTYPE_2G;
								break;

							case TelephonyManager.NETWORK_TYPE_HSDPA:
							case TelephonyManager.NETWORK_TYPE_HSUPA:
							case TelephonyManager.NETWORK_TYPE_HSPA:
							case TelephonyManager.NETWORK_TYPE_UMTS:
							case TelephonyManager.NETWORK_TYPE_EHRPD:
							case TelephonyManager.NETWORK_TYPE_EVDO_0:
							case TelephonyManager.NETWORK_TYPE_EVDO_A:
							case TelephonyManager.NETWORK_TYPE_EVDO_B:
							case TelephonyManager.NETWORK_TYPE_HSPAP:
								netType = NetType.NETTYPE_3G;
								break;

							case TelephonyManager.NETWORK_TYPE_LTE:
								netType = NetType.NETTYPE_4G;
								break;

							default:
								netType = NetType.NETTYPE_UNKNOWN;
								break;
						}

						break;
					}

					case ConnectivityManager.TYPE_WIFI:
						netType = NetType.NETTYPE_WIFI;
						break;

					default:
						netType = NetType.NETTYPE_UNKNOWN;
						break;
				}
			}
		}

		return netType;
	}

	/**
	 * 获取API实例
	 * @return API实例，不能为空
	 */
	public synchronized static ZegoAVApi 	getAPI() {
		// Both methods that touch the shared instance hold the class lock, so concurrent first
		// calls cannot build two instances.
		if (_sharedInstance == null) {
	
			_sharedInstance = new ZegoAVApi();
		}
		return _sharedInstance;
	}

	/**
	 * 根据当前Context自动配置日志路径
	 */
	public void setLogLevel(Context context, int level, String logPath) {
		// The package name becomes the log folder name under logPath, or under the external
		// storage root when logPath is null or empty.
		String packageName = context.getPackageName();
		setLogLevel(packageName, level, logPath);
	}

	/**
	 * 销毁API实例
	 */
	public synchronized static void 	releaseAPI() {
		// The native kit is uninitialised before the reference is cleared; a later getAPI builds a
		// new instance whose Context stays null until initSDK runs again.
		if (_sharedInstance != null) {
			_sharedInstance.unInitSDK();
			_sharedInstance = null;
		}
	}


	/**
	 * 配置日志选项
	 * @param fileTag 存放日志文件的文件夹名字，为空时使用ZegoAVKit。
	 * @param level 日志级别。
	 * @param nonDefaultLoggingPath 日志文件夹的上级路径，为空时使用SD卡根目录。
	 */
	@SuppressLint("NewApi")
	private void setLogLevel(String fileTag, int level, String nonDefaultLoggingPath) {

		File logFileDir;
		int tempLogLevel = level;
		String tempFileTag = "ZegoAVKit";
		// A null or empty tag falls back to the folder name "ZegoAVKit".
		if (fileTag == null ||  fileTag.isEmpty()) {   
			fileTag = tempFileTag;
		}

		// A config level other than the sentinel 100 wins over the caller's level.
		if (logLevelFromConfig != 100) {
			tempLogLevel = logLevelFromConfig;
		}


		// check dir
		if (nonDefaultLoggingPath != null && !nonDefaultLoggingPath.isEmpty()) {

			// The folder is <nonDefaultLoggingPath>/<fileTag>, created with any missing parents;
			// if creation fails, the exists check below skips the rest.
			logFileDir = new File(nonDefaultLoggingPath, fileTag);
			if (!logFileDir.exists()) {
				logFileDir.mkdirs();
			}
		}
		else 
		{
			// Without an explicit path, the folder is <external storage root>/<fileTag>.
			String dir =  Environment.getExternalStorageState();

			if (dir.equals(Environment.MEDIA_MOUNTED))
			{
				logFileDir = new File(Environment.getExternalStorageDirectory(), fileTag);

				if (!logFileDir.exists()) {
					logFileDir.mkdirs();
				}
			}
			else {
				logFileDir = new File(Environment.getExternalStorageDirectory(), fileTag);
				if (!logFileDir.exists()) {
					logFileDir.mkdirs();
				}
			}
		}

		// If the folder could not be made, the native log level and path are not set at all.
		if (logFileDir.exists() )
		{				
			// check file
			String logPath = "";
			// Rotation over ZegoAVLog1, 2 and 3, where the first one below logFileMaxSize is used;
			// for example log1 at 3 MB and log2 at 1 MB selects log2 and deletes log3, and when
			// all three are full, log1 and log2 are deleted and a fresh log1 is used.
			String firstLogName = "ZegoAVLog1.txt";
			File logFile = new File(logFileDir, firstLogName);
			if (!logFile.exists()) {
				try {
					// A failure here is swallowed; the exists check that follows decides whether
					// the path is used.
					logFile.createNewFile();
				} catch (Exception e) {
				}

				if (logFile.exists()) {
					logPath = logFile.toString();
				}
			}
			else {
				long fileSize = logFile.length();

				if (fileSize < logFileMaxSize) 
				{
					logPath = logFile.toString();
				}
				else 
				{
					String secondStageName = "ZegoAVLog2.txt";
					logFile = new File(logFileDir, secondStageName);
					if (!logFile.exists()) {
						try {
							logFile.createNewFile();
						} catch (Exception e) {
						}

						if (logFile.exists()) {
							logPath = logFile.toString();
						}

						// When a new second file is started, any old third file is deleted, so the
						// next rollover creates it fresh.
						String thirdStageName = "ZegoAVLog3.txt";
						logFile = new File(logFileDir, thirdStageName);
						// 删除第三个日志
						if (logFile.exists()) {
							logFile.delete();
						}
					}
					else {
						fileSize = logFile.length();

						if (fileSize < logFileMaxSize) 
						{
							logPath = logFile.toString();

							String thirdStageName = "ZegoAVLog3.txt";
							logFile = new File(logFileDir, thirdStageName);
							// 删除第三个日志
							if (logFile.exists()) {
								logFile.delete();
							}
						}
						else {
							String thirdStageName = "ZegoAVLog3.txt";
							logFile = new File(logFileDir, thirdStageName);
							if (!logFile.exists()) {
								try {
									logFile.createNewFile();
								} catch (Exception e) {
								}

								if (logFile.exists()) {
									logPath = logFile.toString();
								}
							}
							else {
								fileSize = logFile.length();

								if (fileSize < logFileMaxSize) 
								{
									logPath = logFile.toString();
								}
								else 
								{
									// All three files are full: the first two are deleted and the
									// first is recreated, and the third stays until a second file
									// is started again.
									File firstLog = new File(logFileDir, firstLogName);
									File secondLog = new File(logFileDir, secondStageName);

									firstLog.delete();
									secondLog.delete();

									try {
										firstLog.createNewFile();
									} catch (Exception e) {
									}

									if (firstLog.exists()) {
										logPath = firstLog.toString();
									}
								}
							}
						}
					}
				}
			}

			// An empty path means no file could be created or chosen, and the native setLogLevel
			// is not called.
			if (!logPath.isEmpty())
			{				
				_avKitJNI.setLogLevel(tempLogLevel, logPath);
			}
		}

	}

	/**
	 * 设置麦克打开或者关闭
	 * @param 	enable true表示麦克风打开，false表示麦克风禁止
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int enableMic(boolean enable)
	{
		return _avKitJNI.enableMic(enable);
	}

	/**
	 * 设置声音输出打开或者关闭
	 * @param 	enable true表示声音输出打开，false表示声音输出禁止
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int enableSpeaker(boolean enable)
	{
		return _avKitJNI.enableSpeaker(enable);
	}

	/**
	 * 设置闪光灯打开或者关闭
	 * @param 	enable true表示闪光灯打开，false表示闪光灯关闭
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int enableTorch(boolean enable)
	{
		return _avKitJNI.enableTorch(enable);
	}

	/**
	 * 获取当前推流的信息
	 * @return 当前推流的信息
	 */
	public Map<String, Object> getCurrentPublishInfo() {
		// A new map is built on each call from three separate native reads.
		Map<String, Object> map = new HashMap<String, Object>();


		// The stream ID is stored boxed as a Long under "streamID".
		Long streamIDStr = new Long(_avKitJNI.getCurrentPublishStreamID());
		String playURL = _avKitJNI.getCurrentPublishStreamURL();
		String streamAlias = _avKitJNI.getCurrentPublishStreamAlias();

		map.put(kZegoPublishStreamIDKey, streamIDStr);
		map.put(kZegoPublishStreamURLKey, playURL);
		map.put(kZegoPublishStreamAliasKey, streamAlias);

		return map;
	}

	/**
	 * 申请加入指定类型的聊天室
	 * @param user 用户类
	 * @param roomType 聊天室类型
	 * @param nTimeStamp 时间戳
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int getInChatRoom(ZegoUser user, int roomType, int nTimeStamp) {

		// The network class code goes with the join request; for example Wi-Fi sends 2, LTE sends
		// 5, and no Context or no network sends 32.
		int nSubType = GetNetType().nCode;

		// user must not be null; only its id and name reach the native layer.
		return _avKitJNI.getInChatRoom(user.id, user.name, roomType, nTimeStamp, nSubType);
	}

	/**
	 * 获取玩家总数
	 * @return 玩家总数
	 */
	public int getPlayerCount() {
		return _avKitJNI.getPlayerCount();
	}

	/**
	 * 获取已缓存的回放列表
	 * @param startIndex 起始位置
	 * @param count 获取长度
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int getReplayList(int startIndex, int count) {
		return _avKitJNI.getReplayList(startIndex, count);
	}


	/**
	 * 获取已缓存的直播列表
	 * @param startIndex 起始位置
	 * @param count 获取长度
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int getShowList(int startIndex, int count) {
		return _avKitJNI.getShowList(startIndex, count);
	}

	/**
	 * 初始化AV Kit
	 * @param appID appID
	 * @param signKey 用户签名
	 * @param context 需要使用该Context
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int initSDK(int appID, byte[] signKey, Context context) {
		// The Context is kept even if native initialisation then returns an error code.
		_context = context;
		return _avKitJNI.initAVKit(appID, signKey, context);
	}

	/**
	 * 退出聊天室
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int leaveChatRoom() {
		return _avKitJNI.leaveChatRoom();
	}

	/**
	 * 刷新回放列表
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int refreshReplayList() {
		return _avKitJNI.refreshReplayShowList();
	}

	/**
	 * 刷新直播列表
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int refreshShowList() {
		return _avKitJNI.refreshShowList();
	}

	/**
	 * 在聊天室内广播自定义信息
	 * @param param 自定义消息
	 * @return 本次广播的消息ID
	 */
	public long  sendBroadcastCustomMsgInChatRoom(Map<String,Object> param) {

		// Without a CUSTOM_DATA entry a null array is passed; an entry whose value is not a byte[]
		// fails the cast.
		byte[] data = null;

		if (param.containsKey(CUSTOM_DATA)) {
			data = (byte[])param.get(CUSTOM_DATA);
		}

		int[] keys = null;
		int[] values = null;

		// Only the SYNC_COUNT_n entries count toward the size of the key and value arrays.
		int paramCount = 0;
		// The first pass counts SYNC_COUNT_0 to SYNC_COUNT_7 entries to size the arrays, and other
		// keys are ignored; with none, keys and values stay null.
		for (int n = 0; n < 8; n++) {
			if (param.containsKey(String.format("SYNC_COUNT_%d", n))) {
				paramCount++;
			}
		}

		if (paramCount > 0) {
			keys = new int[paramCount];
			values = new int[paramCount];

			int i = 0;
			// The second pass fills the arrays in ascending slot order; for example SYNC_COUNT_2=5
			// and SYNC_COUNT_6=9 give keys {2, 6} and values {5, 9}, and each value must unbox as
			// an Integer.
			for (int n = 0; n < 8; n++) {
				String key = String.format("SYNC_COUNT_%d", n);
				if (param.containsKey(key)) {
					keys[i]= n;
					values[i] = (Integer)param.get(key);
					i++;
				}	
			} 
		}

		// The native int result is widened to the long return value.
		return _avKitJNI.sendBroadcastCustomMsg(keys, values, data);
	} 

	/**
	 * 在聊天室内广播文本消息
	 * @param msg 消息
	 * @return 本次广播的消息ID
	 */
	public long  sendBroadcastTextMsgInChatRoom(String msg) {
		return _avKitJNI.sendBroadcastTextMsg(msg);
	}

	/**
	 * 设置AV参数
	 * @param avConfig AV相关参数
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int setAVConfig(ZegoAvConfig avConfig) {
		// The first non-zero native return code of these three setters is returned; otherwise
		// this method returns 0.
		int result = _avKitJNI.setVideoFPS(avConfig.getVideoFPS());
		// The setters run in order and stop at the first failure; if the bitrate call fails, the
		// FPS already set stays and the resolution is never sent.
		if (result != 0) {
			return result;
		}
		result = _avKitJNI.setVideoBitrate(avConfig.getVideoBitrate());
		if (result != 0) {
			return result;
		}
		result = _avKitJNI.setVideoResolution(avConfig.getVideoWidth(), avConfig.getVideoHeight());
		if (result != 0) {
			return result;
		}

		return 0;
	}

	/**
	 * 设置扬声器是否打开
	 * @param ifEnable 是否打开扬声器
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int setBuildInSpeakerOn(boolean ifEnable) {
		return _avKitJNI.setBuiltInSpeakerOn(ifEnable);
	}

	/**
	 * 设置采集旋转角度
	 * @param rotation 采集角度
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int setCaptureRotation(ZegoAVKitCommon.ZegoCameraCaptureRotation rotation) {
		// The rotation's code is its angle in degrees, for example Rotate_90 sends 90.
		return _avKitJNI.setCaptureRotation(rotation.code);
	}

	/**
	 * 聊天室回调接口
	 * @param cb 回调接口类
	 */
	public void setChatRoomCallback(ZegoAVChatRoomCallback cb) {
		_avKitJNI.setChatRoomCallback(cb);
	}

	/**
	 * 设置是否使用前置摄像头
	 * @param ifEnable 是否使用前置摄像头
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int setFrontCam(boolean ifEnable) {
		return _avKitJNI.setFrontCam(ifEnable);
	}

	/**
	 * 设置本地预览视频窗口
	 * @param view 窗口类
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int setLocalView(View view) {
		return _avKitJNI.setLocalView(view);
	}

	/**
	 * 设置本地视频显示模式
	 * @param mode 视频显示模式
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int setLocalViewMode(ZegoAVKitCommon.ZegoVideoViewMode mode) {
		return _avKitJNI.setLocalViewMode(mode.code);
	}

	/**
	 * 设置扩展数据
	 * @param data 扩展数据
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int setPublishExtraData(ZegoAVKitCommon.ZegoCustomDataType dataType, String key, byte []data, String streamAlias) {
		// Data is sent as 1 and File as 2.
		return _avKitJNI.setPublishExtraData(dataType.code, key, data, streamAlias);
	}

	/**
	 * 设置远端播出视频窗口
	 * @param index 视频窗口索引。<B>SDK最多支持2路远端流播出</B>
	 * @param view Android视图
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int setRemoteView(ZegoAVKitCommon.ZegoRemoteViewIndex index, View view) {
		// First is sent as 0 and Second as 1.
		return _avKitJNI.setRemoteView(index.code, view);
	}

	/**
	 * 远端播出视频窗口的显示方式
	 * @param index 视频窗口索引。<B>SDK最多支持2路远端流播出</B>
	 * @param mode 视频窗口的显示方式
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int setRemoteViewMode(ZegoAVKitCommon.ZegoRemoteViewIndex index, ZegoAVKitCommon.ZegoVideoViewMode mode) {
		return _avKitJNI.setRemoteViewMode(index.code, mode.code);
	}

	/**
	 * 回放列表刷新回调接口
	 * @param cb 回调接口类
	 */
	public void setReplayListCallback(ZegoAVReplayListCallback cb) {
		_avKitJNI.setReplayListCallback(cb);
	}

	/**
	 * 直播列表刷新回调接口
	 * @param cb 回调接口类
	 */
	public void setShowListCallback(ZegoAVShowListCallback cb) {
		_avKitJNI.setShowListCallback(cb);
	}

	/**
	 * 设置测试服务器
	 * @param serverAddress 测试服务器地址
	 * @param appID 测试ID
	 * @param signKey 测试签名
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int setTestServer(String serverAddress, int appID, String signKey) {
		return _avKitJNI.setTestServer(serverAddress, appID, signKey);
	}

	/**
	 * 音视频回调接口
	 * @param cb 回调接口类
	 */
	public void setVideoCallback(ZegoAVVideoCallback cb) {
		_avKitJNI.setVideoCallback(cb);
	}

	/**
	 * 从聊天室收流
	 * @param index 播出的视频窗口类型
	 * @param streamID 流ID
	 */
	public int startPlayInChatRoom(ZegoAVKitCommon.ZegoRemoteViewIndex index, long streamID) {
		// The window index is sent as its code, 0 or 1.
		return _avKitJNI.startPlayInChatRoom(index.code, streamID);
	}

	/**
	 * 本地视频开始预览
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int startPreview() {
		return _avKitJNI.startPreview();
	}

	/**
	 * 向聊天室推流
	 * @param alias 自定义数据
	 */
	public int startPublishInChatRoom(String alias) {
		return _avKitJNI.startPublishInChatRoom(alias);
	}

	/**
	 * 停止从聊天室收流
	 * @param streamID 流ID
	 */
	public int stopPlayInChatRoom(long streamID) {
		return _avKitJNI.stopPlayInChatRoom(streamID);
	}

	/**
	 * 本地视频停止预览
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int stopPreview() {
		return _avKitJNI.stopPreview();
	}

	/**
	 * 停止向聊天室推流
	 */
	public int 	stopPublishInChatRoom() {

		return _avKitJNI.stopPublishInChatRoom();
	}

	/**
	 * 本地预览快照
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int takeLocalViewSnapshot() {

		return _avKitJNI.takeLocalViewSnapshot();
	}

	/**
	 * 远端预览快照
	 * @param viewIndex 快照界面类型
	 */
	public int  	takeRemoteViewSnapshot(ZegoAVKitCommon.ZegoRemoteViewIndex viewIndex) {

		return _avKitJNI.takeRemoteViewSnapshot(viewIndex.code);
	}

	/**
	 * 反初始化API实例
	 * @return 操作是否成功,0表示成功，其他表示错误。
	 */
	public int unInitSDK() {
		// The stored Context and the callbacks held by the bridge are left in place.
		return _avKitJNI.unInitAVKit();
	}


	/**
	 * Network classes whose numeric codes getInChatRoom sends to the native layer.
	 */
	private enum NetType {
		NETTYPE_LINE 	(1),
		NETTYPE_WIFI 	(2),
		NETTYPE_2G 		(3),
		NETTYPE_3G 		(4),
		NETTYPE_4G 		(5),
		NETTYPE_UNKNOWN	(32);

		int nCode = 0;

		private NetType(int code) {
			nCode = code;
		}
	}
}
