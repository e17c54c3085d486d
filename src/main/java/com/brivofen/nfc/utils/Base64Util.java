package com.brivofen.nfc.utils;

/**
 * Utility class to decode base 64 strings
 * 
 */
public class Base64Util {

    /**
     * String ininstaniate not allowed
     */
    private Base64Util() {
    }

    /**
     * Decode the specified base-64 encoded string
     * 
     * @param base64
     *            base64 string
     * @param flags
     *            cmd flags
     * @return binary data
     */
    public static byte[] decodeBase64(String base64, int flags) {
        byte[] data;
        data = base64.getBytes();

        int len = data.length;

        // Figure out the size of the output array
        int out = len * 3 / 4;
        // Four Base64 characters give at most three bytes, so this bounds the output; 8 characters
        // give a 6-byte buffer.
        byte[] result = new byte[out];
        Base64Decoder decoder = new Base64Decoder(0, result);
        if (!decoder.decode(data, 0, len, true)) {
            throw new IllegalArgumentException("bad base-64");
        }
        // Is output significant in length?
        if (decoder.length == result.length) {
            // The decoded bytes filled the buffer exactly, so it is returned without a copy.
            return decoder.output;
        }
        // Trim output byte[]
        byte[] temp = new byte[decoder.length];
        // Padding leaves the buffer longer than the data; keep only the first decoder.length
        // bytes.
        System.arraycopy(decoder.output, 0, temp, 0, decoder.length);
        return temp;
    }
}
