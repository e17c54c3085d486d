package com.ralrelia.jewelryshop;

/**
 * The app's styleables (declared in res/values/widgets.xml) under the names the views read them by.
 */
public final class AttrIds {
    private AttrIds() {
    }

    public static final class Styleables {
        private Styleables() {
        }

        /** Index 0: android:src, the button image; index 1: android:text, its label. */
        public static final int[] LiveButton = R.styleable.LiveButton;

        /** Index 0: parallaxRatio. */
        public static final int[] ParallaxImageView = R.styleable.ParallaxImageView;
    }
}
