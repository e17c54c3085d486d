package com.brivofen.nfc.utils;

/**
 * Decodes standard Base64 (RFC 4648 alphabet, '=' padding) into the output buffer. Whitespace and
 * line breaks are skipped; any other character outside the alphabet makes decode return false.
 */
final class Base64Decoder extends Base64Coder {

    /** Value of each alphabet character, -1 for characters outside it. */
    private static final int[] VALUES = new int[256];

    static {
        java.util.Arrays.fill(VALUES, -1);
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        for (int i = 0; i < alphabet.length(); i++) {
            VALUES[alphabet.charAt(i)] = i;
        }
    }

    /** Bits collected from characters not yet written out, and how many characters they hold. */
    private int bits;
    private int count;
    private boolean padded;

    /**
     * @param flags  kept for the callers' signature; only the standard alphabet is decoded
     * @param output buffer for the decoded bytes, large enough for the input
     */
    Base64Decoder(int flags, byte[] output) {
        this.output = output;
        this.length = 0;
    }

    /**
     * Decodes len bytes of input from offset on. With finish set, a trailing group of two or three
     * characters is written out too; a single left-over character is an error.
     */
    boolean decode(byte[] input, int offset, int len, boolean finish) {
        for (int i = offset; i < offset + len; i++) {
            int c = input[i] & 0xff;
            if (c == ' ' || c == '\n' || c == '\r' || c == '\t') {
                continue;
            }
            if (c == '=') {
                padded = true;
                continue;
            }
            int value = VALUES[c];
            if (value < 0 || padded) {
                return false;
            }
            bits = (bits << 6) | value;
            count++;
            if (count == 4) {
                output[length++] = (byte) (bits >> 16);
                output[length++] = (byte) (bits >> 8);
                output[length++] = (byte) bits;
                bits = 0;
                count = 0;
            }
        }
        if (!finish) {
            return true;
        }
        if (count == 1) {
            return false;
        }
        if (count == 2) {
            output[length++] = (byte) (bits >> 4);
        } else if (count == 3) {
            output[length++] = (byte) (bits >> 10);
            output[length++] = (byte) (bits >> 2);
        }
        bits = 0;
        count = 0;
        return true;
    }
}
