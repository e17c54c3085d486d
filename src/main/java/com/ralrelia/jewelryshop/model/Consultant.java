/*
 * Serializable data holder for a consultant profile; isOnline is stored as an int rather than a
 * boolean.
 */
package com.ralrelia.jewelryshop.model;

import java.io.Serializable;

public class Consultant implements Serializable{
    public String consultantName;
    public long consultantId;
    public String profile;
    public String imgUrl;
    public long memberId;
    public int isOnline;
    public String descr;
}
