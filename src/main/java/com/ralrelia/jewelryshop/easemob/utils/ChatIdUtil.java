package com.ralrelia.jewelryshop.easemob.utils;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.model.User;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Chat user names of the app's members: the prefix "r" (the "easemob_prefix" that the server
 * registers chat accounts with) followed by the member's user id. The members behind the names
 * are fetched from the server once and kept for the nick names and avatars of the chat screens.
 */
public final class ChatIdUtil {

    private static final String PREFIX = "r";

    private static final Map<String, User> USERS = new HashMap<>();
    private static final Set<String> REQUESTED = new HashSet<>();
    /** Views that show a chat user name until its member's info arrives, with their withMemberType. */
    private static final Map<TextView, Boolean> WAITING = new WeakHashMap<>();

    private ChatIdUtil() {
    }

    /** The chat user name of a member: user id 123 gives "r123". */
    public static String toChatId(long userId) {
        return PREFIX + userId;
    }

    /** The member id behind a chat user name, or -1 when the name is no member's. */
    public static long toUserId(String chatId) {
        if (chatId != null && chatId.startsWith(PREFIX)) {
            String id = chatId.substring(PREFIX.length());
            if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
                return Long.parseLong(id);
            }
        }
        return -1L;
    }

    /**
     * The member behind a chat user name: the signed-in user, or one whose info has arrived. The
     * first call for another member asks the server and returns null until the answer is in.
     */
    public static User getUserInfo(String chatId) {
        User current = BaseApplication.getInstance().getCurrentUser();
        if (current != null && toChatId(current.userId).equals(chatId)) {
            return current;
        }
        long userId = toUserId(chatId);
        synchronized (USERS) {
            User user = USERS.get(chatId);
            if (user != null || userId < 0 || !REQUESTED.add(chatId)) {
                return user;
            }
        }
        new MemberApi().getMemberInfo(userId, new ChatUserInfoListener(chatId));
        return null;
    }

    static void putUserInfo(String chatId, User user) {
        synchronized (USERS) {
            if (user != null) {
                USERS.put(chatId, user);
            } else {
                // Asked again on the next use.
                REQUESTED.remove(chatId);
            }
        }
    }

    /** Shows the member's avatar, or the default avatar while it is not known. */
    public static void setUserAvatar(String chatId, ImageView imageView) {
        User user = getUserInfo(chatId);
        ImageLoader.getInstance().displayImage(user == null ? null : user.avator, imageView,
                BaseApplication.getAvatarOptions());
    }

    /** Called on the UI thread when a member's info arrives: the views still showing its chat user name show the nick. */
    static void showArrivedNick(String chatId) {
        Map<TextView, Boolean> waiting;
        synchronized (USERS) {
            waiting = new HashMap<>(WAITING);
        }
        for (Map.Entry<TextView, Boolean> e : waiting.entrySet()) {
            if (chatId.contentEquals(e.getKey().getText())) {
                setUserNick(chatId, e.getKey(), e.getValue());
            }
        }
    }

    /**
     * Shows the member's nick name, or the chat user name until it is known. With
     * withMemberType, a shop owner gets " | 店主" and a shop assistant " | 店员" after the name.
     */
    public static void setUserNick(String chatId, TextView textView, boolean withMemberType) {
        User user = getUserInfo(chatId);
        if (user == null || TextUtils.isEmpty(user.getNickname())) {
            textView.setText(chatId);
            synchronized (USERS) {
                WAITING.put(textView, withMemberType);
            }
            return;
        }
        String nick = user.getNickname();
        if (withMemberType) {
            if (user.memberType == User.MEMBER_TYPE_JEWELLER) {
                nick += " | 店主";
            } else if (user.memberType == User.MEMBER_TYPE_PROMOTER) {
                nick += " | 店员";
            }
        }
        textView.setText(nick);
    }
}
