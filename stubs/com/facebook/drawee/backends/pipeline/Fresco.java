package com.facebook.drawee.backends.pipeline;

import android.content.Context;

/**
 * Stand-in for Fresco's entry point. Fresco's image pipeline needs native libraries, so
 * SimpleDraweeView loads through Universal Image Loader instead, and there is no pipeline to set
 * up: initialize does nothing.
 */
public final class Fresco {

    private Fresco() {
    }

    public static void initialize(Context context) {
    }
}
