/*
 * Holds a member's yjfUserId and yjfUserName together with its creation and update times.
 */
package com.ralrelia.jewelryshop.model;

public class YjfAccount {
    public int id;
    public long memberId;
    public String memberName;
    public long createTime;
    public long updateTime;
    public String yjfUserId;
    public String yjfUserName;

}
