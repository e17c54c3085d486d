package com.ralrelia.jewelryshop.easemob.utils;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.NetUtils;
import com.ralrelia.jewelryshop.R;

/**
 * Helpers of the chat screens: the unread count, the one-line digest of a message and whether a
 * failed message can be sent again.
 */
public final class ChatUtils {

    private ChatUtils() {
    }

    /** Unread received messages over all of the signed-in chat user's conversations. */
    public static int getUnreadCount() {
        return EMClient.getInstance().chatManager().getUnreadMsgsCount();
    }

    /** The text of a text message, the picture label for a picture, and nothing for other messages. */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message == null) {
            return "";
        }
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return context.getString(R.string.chat_digest_picture);
            default:
                return "";
        }
    }

    /** A message can be sent again while there is a network and a signed-in chat user. */
    public static boolean canResend(Context context) {
        return NetUtils.hasNetwork(context) && EMClient.getInstance().getCurrentUser() != null;
    }
}
