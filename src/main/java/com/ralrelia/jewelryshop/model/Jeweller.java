/*
 * Plain data holder for a shop and its owner, with state, auditResults and two document image
 * URLs; it is not Serializable.
 */
package com.ralrelia.jewelryshop.model;

public class Jeweller {
    public String auditResults;
    public String shopName;
    public String shoperResidentCard;
    public String memberName;
    public int shopType;
    public int state;
    public String shopAddress;
    public String shopPhone;
    public long shopId;
    public String shopContacter;
    public long memberId;
    public String businessLicenceUrl;
    public String residentUrl;
}
