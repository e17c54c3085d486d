package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the in-memory replacement for the Easemob chat SDK: one user's conversation with
 * another user (getUserName), holding the messages sent and received in it, oldest first.
 */
public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String userName;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String userName) {
        this.userName = userName;
    }

    /** The other user of the conversation. */
    public String getUserName() {
        return userName;
    }

    /** One-to-one chat: groups and chat rooms are not part of this replacement. */
    public EMConversationType getType() {
        return EMConversationType.Chat;
    }

    /** Adds the message; a message sent again is already there and stays where it was. */
    final synchronized void append(EMMessage message) {
        if (!messages.contains(message)) {
            messages.add(message);
        }
    }

    final synchronized EMMessage findMessage(String msgId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /** The received messages not read yet. */
    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    /** The newest message, or null when there is none. */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }
}
