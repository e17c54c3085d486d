package com.brivofen.nfc.utils;

/**
 * Holds the buffer a coder writes into; length can be less than output.length.
 */
abstract class Base64Coder {

    /**
     * Output buffer
     */
    public byte[] output;

    /**
     * Number of bytes in output
     */
    public int length;

}
