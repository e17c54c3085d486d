package com.ralrelia.jewelryshop.easemob.utils;

import android.app.Activity;

import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's side of the chat: who is signed in to chat, which of the app's screens are in the
 * foreground (pushActivity in onResume, popActivity in onStop), the notifier of new messages and
 * the listener that turns the video talk's call commands into EventBus events.
 */
public final class EaseMobManager {

    private static EaseMobManager instance;

    private final List<Activity> activities = new ArrayList<>();
    private final EaseNotifier notifier = new EaseNotifier(this);
    private final CallCommandListener callCommandListener = new CallCommandListener();
    private String currentUser;

    private EaseMobManager() {
    }

    public static synchronized EaseMobManager getInstance() {
        if (instance == null) {
            instance = new EaseMobManager();
        }
        return instance;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    /**
     * Called once the chat log-in has succeeded: from then on the call commands sent to this user
     * reach the app, whichever screen is open.
     */
    public void setCurrentUser(String userName) {
        currentUser = userName;
        EMClient.getInstance().chatManager().addMessageListener(callCommandListener);
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public synchronized void pushActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(0, activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Whether one of the app's screens is in the foreground. */
    public synchronized boolean hasForegroundActivity() {
        return !activities.isEmpty();
    }
}
