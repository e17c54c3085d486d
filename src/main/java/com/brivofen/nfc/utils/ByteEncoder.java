package com.brivofen.nfc.utils;

import android.util.Base64;

/**
 * Turns binary data, such as RSA cipher text, into a Base64 string without line breaks.
 */
final class ByteEncoder {

    private ByteEncoder() {
    }

    static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
