/*
 * Holds a shop name and owner contact, with ifCertification stored as an int rather than a
 * boolean.
 */
package com.ralrelia.jewelryshop.model;

public class ShopOwnerInfo {
    public String shopName;
    public String shopOwnerContact;
    public int ifCertification;
}
