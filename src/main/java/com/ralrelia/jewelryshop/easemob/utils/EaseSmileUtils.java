package com.ralrelia.jewelryshop.easemob.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Turns message text into the Spannable that the chat rows show. The app ships no smiley images,
 * so no text is replaced by a picture.
 */
public final class EaseSmileUtils {

    private EaseSmileUtils() {
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
