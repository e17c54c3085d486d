/*
 * Holds three int constants, -1, 0 and 1, named INVALID, SESSION and CONTACT.
 */
package com.ralrelia.jewelryshop.model;

public class ReminderId {
    public static final int INVALID = -1;
    public static final int SESSION =0;
    public static final int CONTACT = 1;

}
