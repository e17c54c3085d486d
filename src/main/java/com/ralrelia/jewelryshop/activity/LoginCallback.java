/*
 * Receives the result of a chat-server login and hands the follow-up work to the activity's UI
 * thread. On success it sets the nickname on the server and runs LoginSuccessTask; on error code
 * 204 it runs LoginErrorTask.
 */
package com.ralrelia.jewelryshop.activity;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ralrelia.jewelryshop.helper.LogUtils;
import com.ralrelia.jewelryshop.model.User;

final class LoginCallback implements EMCallBack {
	final MainActivity activity;
	final User user;
	final String userId;

	LoginCallback(MainActivity activity, User user, String userId) {
		this.activity = activity;
		this.user = user;
		this.userId = userId;
	}

	@Override
	public final void onError(int code, String message) {
		LogUtils.log("main", "登陆聊天服务器失败！" + "error:" + message + "   code:" + code);

		// Every error is logged, but only code 204 leads to the account-invalid path; other codes
		// are only logged.
		if (code == 204) {
			activity.runOnUiThread(new LoginErrorTask(this));
		}
	}

	@Override
	public final void onProgress(int arg0, String arg1) {

	}

	@Override
	public final void onSuccess() {
		// 设置当前用户昵称
		String userName = user.getNickname();
		EMClient.getInstance().updateCurrentUserNick(userName);

		activity.runOnUiThread(new LoginSuccessTask(this));
	}
}
