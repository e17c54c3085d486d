package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Part of the in-memory replacement for the Easemob chat SDK: hears the signed-in user's message
 * events. Registered with EMChatManager.addMessageListener.
 */
public interface EMMessageListener {

    /** Messages that arrived for the signed-in user. */
    void onMessageReceived(List<EMMessage> messages);

    /** Command messages that arrived for the signed-in user; they are not kept in conversations. */
    void onCmdMessageReceived(List<EMMessage> messages);

    /** The signed-in user's sent messages that their recipient has read. */
    void onMessageReadAckReceived(List<EMMessage> messages);

    /** The signed-in user's sent messages that reached their recipient. */
    void onMessageDeliveryAckReceived(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
