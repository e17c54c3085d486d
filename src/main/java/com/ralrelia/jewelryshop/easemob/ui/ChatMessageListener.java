/*
 * Relays chat SDK message events to the open ChatActivity. Each refresh is posted with
 * runOnUiThread, since refreshMessages touches the list view and the SDK may call from another
 * thread. The activity adds this listener in onResume and removes it in onStop.
 */
package com.ralrelia.jewelryshop.easemob.ui;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Redraws the open chat when a message from its user arrives or one of its sent messages is
 * delivered or read; always on the UI thread.
 */
final class ChatMessageListener implements EMMessageListener {
    final ChatActivity activity;

    ChatMessageListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMessageReceived(List<EMMessage> messages) {
        // Stops at the first message from the chat partner, so a batch of several messages causes
        // one refresh. Messages from other users are ignored.
        for (EMMessage message : messages) {
            // equals is called on toChatUsername, which initContent has checked is not empty, so a
            // null sender simply does not match.
            if (activity.toChatUsername.equals(message.getFrom())) {
                refresh();
                return;
            }
        }
    }

    @Override
    public final void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public final void onMessageReadAckReceived(List<EMMessage> messages) {
        // Read and delivery acks are not filtered by conversation, so an ack for any chat redraws
        // this one.
        refresh();
    }

    @Override
    public final void onMessageDeliveryAckReceived(List<EMMessage> messages) {
        refresh();
    }

    @Override
    public final void onMessageChanged(EMMessage message, Object change) {
    }

    private void refresh() {
        // Each call posts a fresh Refresher. Several quick events therefore queue several
        // refreshes.
        activity.runOnUiThread(new Refresher(activity));
    }

    private static final class Refresher implements Runnable {
        final ChatActivity activity;

        Refresher(ChatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.refreshMessages();
        }
    }
}
