package com.brivofen.nfcstd;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the NFC pay SDK's entry point (a billing service, not rebuilt here). It opens the
 * given pay screen for a result, with request code reqCod; the stand-in screen,
 * com.brivofen.nfc.ui.PayStartActivity, answers unpaid.
 */
public final class BrivoFen {

    /** The request code of the pay screen's result. */
    public static final int reqCod = 0x4E46;

    private BrivoFen() {
    }

    /**
     * Opens payActivity for a result. params is the signed order (JSON) and testEnv tells a test
     * environment from the live one; both go to the screen as extras "params" and "testEnv".
     */
    public static void genWepayPayRequestJar(Activity activity, Class<?> payActivity, String params, boolean testEnv) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("params", params);
        intent.putExtra("testEnv", testEnv);
        activity.startActivityForResult(intent, reqCod);
    }
}
