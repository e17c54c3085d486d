/*
 * Posts one system notification of new chat messages, and only while the EaseMobManager passed at
 * construction reports no screen in the foreground. Each call builds the notification again and
 * posts it under the same id, so a later message replaces the earlier notification.
 */
package com.ralrelia.jewelryshop.easemob.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;

/**
 * Tells the user of new chat messages while none of the app's screens is in the foreground: one
 * system notification, replaced by the next, that opens the app when tapped.
 */
public final class EaseNotifier {

    /**
     * A fixed channel id and notification id, so every call reuses one channel and one
     * notification slot.
     */
    private static final String CHANNEL_ID = "chat_messages";
    private static final int NOTIFICATION_ID = 341;

    private final EaseMobManager manager;

    EaseNotifier(EaseMobManager manager) {
        this.manager = manager;
    }

    public void onNewMessage() {
        // Some screen of the app is in the foreground, so no notification is posted.
        if (manager.hasForegroundActivity()) {
            return;
        }
        Context context = BaseApplication.getInstance();
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        Notification.Builder builder;
        // Android 8 and later need a channel for the builder, so the channel is created before the
        // builder that names it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.chat_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.mipmap.ic_default_avatar)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.chat_new_message))
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launch intent, the notification is still posted but a tap opens nothing.
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // The same NOTIFICATION_ID replaces any notification still showing.
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
