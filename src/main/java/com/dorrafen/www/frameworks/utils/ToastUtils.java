package com.dorrafen.www.frameworks.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司信息显示工具类。
 *
 */
public final class ToastUtils {

	/**
	 * 显示提示信息。
	 * @param ctx 用于显示提示的上下文目标
	 * @param message 显示的提示字符串
	 */
	public static void showToast(Context ctx, CharSequence message) {
		// Shows for the short duration; it must be called on a thread with a Looper, normally the
		// main thread.
		Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
	}
}
