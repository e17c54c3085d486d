package com.dorrafen.www.frameworks.utils;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.WeakHashMap;

/**
 * Loading dialog helper.
 *
 */
public final class LoadingDialogs {
    /**
     * Weak keys let the entry for an unreferenced Context be collected; each context reuses one
     * dialog.
     */
    private static WeakHashMap<Context, ProgressDialog> dialogs = new WeakHashMap<Context, ProgressDialog>();

    public static synchronized void dismiss(Context context) {
        // The dismissed dialog is dropped from the cache so its context can be collected.
        if (context != null && dialogs.containsKey(context)) {
            ProgressDialog dialog = dialogs.remove(context);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public static synchronized void show(Context context, String message) {
        ProgressDialog dialog = dialogs.get(context);
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setIndeterminate(true);
            // The message is set only when the dialog is created; a later show with a different
            // message before dismiss keeps the first one.
            dialog.setMessage(message);

            dialogs.put(context, dialog);
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
