package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the in-memory replacement for the Easemob chat SDK: a chat message. A message is made
 * by one of the create methods, addressed with setReceipt and sent with
 * EMChatManager.sendMessage, which gives the recipient a RECEIVE copy with the same ID, bodies
 * and attributes.
 */
public class EMMessage {

    public enum Type {
        TXT, IMAGE, CMD
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private final String msgId;
    private final Type type;
    private final Direct direct;
    private String from;
    private String to;
    private long msgTime;
    private volatile Status status = Status.CREATE;
    private volatile boolean acked;
    private volatile boolean delivered;
    private volatile boolean unread;
    private final List<EMMessageBody> bodies = new ArrayList<>();
    private final Map<String, Object> attributes = new HashMap<>();

    private EMMessage(String msgId, Type type, Direct direct) {
        this.msgId = msgId;
        this.type = type;
        this.direct = direct;
    }

    /** A new outgoing message of the given type, without body or recipient yet. */
    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(UUID.randomUUID().toString(), type, Direct.SEND);
    }

    /** A new outgoing text message to the given user; null when there is no text. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        if (content == null || content.length() == 0) {
            return null;
        }
        EMMessage message = createSendMessage(Type.TXT);
        message.addBody(new EMTextMessageBody(content));
        message.setReceipt(to);
        return message;
    }

    /** The copy that the recipient gets: same ID, content and time, unread. */
    final EMMessage copyForRecipient() {
        EMMessage copy = new EMMessage(msgId, type, Direct.RECEIVE);
        copy.from = from;
        copy.to = to;
        copy.msgTime = msgTime;
        copy.status = Status.SUCCESS;
        copy.unread = true;
        copy.bodies.addAll(bodies);
        synchronized (attributes) {
            copy.attributes.putAll(attributes);
        }
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    /** One-to-one chat: groups and chat rooms are not part of this replacement. */
    public ChatType getChatType() {
        return ChatType.Chat;
    }

    public String getFrom() {
        return from;
    }

    /**
     * The sender. EMChatManager.sendMessage fills in the signed-in user when it is not set; a
     * message set to come from another user is delivered as that user's.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    /** The recipient's user name. */
    public void setReceipt(String to) {
        this.to = to;
    }

    public void addBody(EMMessageBody body) {
        bodies.add(body);
    }

    /** The first body, or null. */
    public EMMessageBody getBody() {
        return bodies.isEmpty() ? null : bodies.get(0);
    }

    /** Send time in milliseconds, set when the message is sent. */
    public long getMsgTime() {
        return msgTime;
    }

    final void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public Status status() {
        return status;
    }

    final void setStatus(Status status) {
        this.status = status;
    }

    /** For a received message: a read ack was sent. For a sent one: the recipient has read it. */
    public boolean isAcked() {
        return acked;
    }

    final void setAcked(boolean acked) {
        this.acked = acked;
    }

    /** For a sent message: it reached the recipient. */
    public boolean isDelivered() {
        return delivered;
    }

    final void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    /** For a received message: not read yet. */
    public boolean isUnread() {
        return unread;
    }

    final void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setAttribute(String key, boolean value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    public void setAttribute(String key, String value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    /** The string attribute under key, or defaultValue when there is none. */
    public String getStringAttribute(String key, String defaultValue) {
        synchronized (attributes) {
            Object value = attributes.get(key);
            return value instanceof String ? (String) value : defaultValue;
        }
    }

    /** The boolean attribute under key, or defaultValue when there is none. */
    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        synchronized (attributes) {
            Object value = attributes.get(key);
            return value instanceof Boolean ? (Boolean) value : defaultValue;
        }
    }
}
