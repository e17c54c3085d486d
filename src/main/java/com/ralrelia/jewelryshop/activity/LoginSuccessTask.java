/*
 * Finishes a successful chat login on the UI thread by loading all stored conversations and then
 * recording the logged-in userId as EaseMobManager's current user.
 */
package com.ralrelia.jewelryshop.activity;

import com.hyphenate.chat.EMClient;
import com.ralrelia.jewelryshop.easemob.utils.EaseMobManager;
import com.ralrelia.jewelryshop.helper.LogUtils;

final class LoginSuccessTask implements Runnable {
	final LoginCallback callback;

	LoginSuccessTask(LoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		// 取得会话列表
		EMClient.getInstance().chatManager().loadAllConversations();
		EaseMobManager.getInstance().setCurrentUser(callback.userId);
		LogUtils.log("main", "登陆聊天服务器成功！");
	}
}
