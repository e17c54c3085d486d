package com.ralrelia.jewelryshop.easemob.utils;

import android.os.Handler;
import android.os.Looper;

import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.model.User;

/**
 * Keeps the member info that ChatIdUtil asked for under its chat user name, then shows the nick
 * on the UI thread where the chat user name was shown.
 */
final class ChatUserInfoListener implements MemberApi.MemberInfoListener, Runnable {
    final String chatId;

    ChatUserInfoListener(String chatId) {
        this.chatId = chatId;
    }

    @Override
    public final void onMemberInfo(User user) {
        ChatIdUtil.putUserInfo(chatId, user);
        if (user != null) {
            new Handler(Looper.getMainLooper()).post(this);
        }
    }

    @Override
    public final void run() {
        ChatIdUtil.showArrivedNick(chatId);
    }

    @Override
    public final void onError(String error) {
        ChatIdUtil.putUserInfo(chatId, null);
    }
}
