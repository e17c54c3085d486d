package com.ralrelia.jewelryshop.easemob.utils;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Hands the video talk's call commands (command messages, see VideoTalkManager) on as EventBus
 * events, with the sender's chat user name as value: a call is event 14 (MainActivity opens the
 * call screen, or answers busy), a hang-up event 15 and a refused or cancelled call event 16 (the
 * call screen closes). The events are posted on the main thread, since their subscribers change
 * the screens.
 */
final class CallCommandListener implements EMMessageListener {

    @Override
    public final void onCmdMessageReceived(List<EMMessage> messages) {
        AppConfig config = AppConfig.getInstance();
        for (EMMessage message : messages) {
            if (!(message.getBody() instanceof EMCmdMessageBody)) {
                continue;
            }
            String action = ((EMCmdMessageBody) message.getBody()).action();
            int index;
            if (config.getTalkCommandOne().equals(action)) {
                index = 14;
            } else if (config.getTalkCommandTwo().equals(action)) {
                index = 15;
            } else if (config.getTalkCommandThree().equals(action)) {
                index = 16;
            } else {
                continue;
            }
            post(new ValueIndexPair(message.getFrom(), index));
        }
    }

    private static void post(ValueIndexPair event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            EventBus.getDefault().post(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new EventPoster(event));
        }
    }

    /** Posts one event on the thread that runs it. */
    private static final class EventPoster implements Runnable {
        final ValueIndexPair event;

        EventPoster(ValueIndexPair event) {
            this.event = event;
        }

        @Override
        public void run() {
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public final void onMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public final void onMessageReadAckReceived(List<EMMessage> messages) {
    }

    @Override
    public final void onMessageDeliveryAckReceived(List<EMMessage> messages) {
    }

    @Override
    public final void onMessageChanged(EMMessage message, Object change) {
    }
}
