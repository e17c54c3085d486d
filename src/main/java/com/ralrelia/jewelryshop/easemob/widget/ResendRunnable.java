package com.ralrelia.jewelryshop.easemob.widget;

import com.hyphenate.chat.EMClient;

/**
 * Sends a failed picture message again, off the main thread, then redraws its row's send state.
 */
final class ResendRunnable implements Runnable {
    final PictureLoadTask task;

    ResendRunnable(PictureLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        EMClient.getInstance().chatManager().sendMessage(task.message);
        task.chatRow.postSendStatus();
    }
}
