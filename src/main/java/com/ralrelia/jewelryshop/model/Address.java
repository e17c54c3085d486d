/*
 * Plain Serializable data holder for a postal address with addressee name and phone, linked to a
 * member by memberId; updateTime is a String while createTime is a long.
 */
package com.ralrelia.jewelryshop.model;

import java.io.Serializable;

public class Address implements Serializable{
    public String city;
    public String province;
    public String address;
    public String area;
    public String postcode;
    public String addresseeName;
    public long memberId;
    public String addresseePhone;
    public String updateTime;
    public int state;
    public long createTime;
    public long id;
    public long createId;
}
