package com.hyphenate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Part of the replacement for the Easemob chat SDK: the connectivity check that the chat screens
 * use to tell "no network" from "chat server unreachable".
 */
public final class NetUtils {

    private NetUtils() {
    }

    /** Whether the device has a network that is connected or connecting. */
    public static boolean hasNetwork(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
