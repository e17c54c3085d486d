package com.ralrelia.jewelryshop.easemob.utils;

import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.model.User;

/**
 * Keeps the member info that ChatIdUtil asked for under its chat user name.
 */
final class ChatUserInfoListener implements MemberApi.MemberInfoListener {
    final String chatId;

    ChatUserInfoListener(String chatId) {
        this.chatId = chatId;
    }

    @Override
    public final void onMemberInfo(User user) {
        ChatIdUtil.putUserInfo(chatId, user);
    }

    @Override
    public final void onError(String error) {
        ChatIdUtil.putUserInfo(chatId, null);
    }
}
