package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.exceptions.ChatException;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the in-memory replacement for the Easemob chat SDK: messages and conversations, kept in
 * this process for every account. A message sent to a user lands in that user's conversation with
 * the sender (and the sender keeps it in theirs); the registered listeners hear the events of the
 * signed-in user, on the thread that caused them. Command messages are not kept: they reach the
 * listeners of their recipient if that user is signed in.
 */
public class EMChatManager {

    private final EMClient client;
    /** Conversations by owner, then by the other user. */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Everything is in memory already, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /**
     * Sends the message from the signed-in user (or from the user set with setFrom) to its
     * recipient. It fails (status FAIL) without a sender, without a recipient, or when the
     * recipient has no account; otherwise its status becomes SUCCESS and it is delivered.
     */
    public void sendMessage(EMMessage message) {
        if (message.getFrom() == null) {
            message.setFrom(client.getCurrentUser());
        }
        String from = message.getFrom();
        String to = message.getTo();
        message.setMsgTime(System.currentTimeMillis());
        boolean isCmd = message.getType() == EMMessage.Type.CMD;
        if (from == null || to == null || !client.hasAccount(to)) {
            message.setStatus(EMMessage.Status.FAIL);
            if (from != null && to != null && !isCmd) {
                conversation(from, to).append(message);
            }
            return;
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        EMMessage received = message.copyForRecipient();
        if (!isCmd) {
            conversation(from, to).append(message);
            if (!to.equals(from)) {
                conversation(to, from).append(received);
            }
        }
        message.setDelivered(true);
        String current = client.getCurrentUser();
        if (to.equals(current) && !to.equals(from)) {
            List<EMMessage> batch = Collections.singletonList(received);
            for (EMMessageListener listener : listeners) {
                if (isCmd) {
                    listener.onCmdMessageReceived(batch);
                } else {
                    listener.onMessageReceived(batch);
                }
            }
        }
        if (from.equals(current) && !isCmd) {
            List<EMMessage> batch = Collections.singletonList(message);
            for (EMMessageListener listener : listeners) {
                listener.onMessageDeliveryAckReceived(batch);
            }
        }
    }

    /**
     * Sends a read ack for the message msgId that the signed-in user got from the user from: the
     * received copy counts as acked and the sender's copy as read.
     */
    public void ackMessageRead(String from, String msgId) throws ChatException {
        String current = client.getCurrentUser();
        if (current == null) {
            throw new ChatException(new EMAError(EMAError.USER_NOT_LOGIN, "not logged in"));
        }
        EMConversation mine = existingConversation(current, from);
        EMMessage received = mine == null ? null : mine.findMessage(msgId);
        if (received == null || received.direct() != EMMessage.Direct.RECEIVE) {
            throw new ChatException(EMAError.GENERAL_ERROR, "no such received message: " + msgId);
        }
        received.setAcked(true);
        EMConversation theirs = existingConversation(from, current);
        EMMessage sent = theirs == null ? null : theirs.findMessage(msgId);
        if (sent != null) {
            sent.setAcked(true);
        }
    }

    /** The signed-in user's conversation with the given user, or null when there is none. */
    public EMConversation getConversation(String userName) {
        String current = client.getCurrentUser();
        return current == null ? null : existingConversation(current, userName);
    }

    /** The signed-in user's conversations by the other user's name. */
    public Map<String, EMConversation> getAllConversations() {
        String current = client.getCurrentUser();
        synchronized (conversations) {
            Map<String, EMConversation> own = current == null ? null : conversations.get(current);
            return own == null ? new LinkedHashMap<String, EMConversation>() : new LinkedHashMap<>(own);
        }
    }

    /** Unread received messages over all of the signed-in user's conversations. */
    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    private EMConversation existingConversation(String owner, String userName) {
        synchronized (conversations) {
            Map<String, EMConversation> own = conversations.get(owner);
            return own == null ? null : own.get(userName);
        }
    }

    private EMConversation conversation(String owner, String userName) {
        synchronized (conversations) {
            Map<String, EMConversation> own = conversations.get(owner);
            if (own == null) {
                own = new LinkedHashMap<>();
                conversations.put(owner, own);
            }
            EMConversation conversation = own.get(userName);
            if (conversation == null) {
                conversation = new EMConversation(userName);
                own.put(userName, conversation);
            }
            return conversation;
        }
    }
}
