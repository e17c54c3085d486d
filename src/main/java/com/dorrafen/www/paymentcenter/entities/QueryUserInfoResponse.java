/*
 * User details returned by the user-info query, added to the result code and message inherited
 * from ItemProvider. Jackson fills each field by name, skips unknown JSON properties and leaves
 * absent ones null. The class adds no checks or derived values, so every getter returns the text
 * exactly as the response gave it. Being Serializable, the same object can be kept or passed on as
 * a whole.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.dorrafen.www.frameworks.entities.ItemProvider;

import java.io.Serializable;

/**
 * 查询用户信息返回 (mpayPFQueryUserInfo); also the user details cached under r_current_user
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryUserInfoResponse extends ItemProvider implements Serializable {

    /** 合作伙伴用户号 */
    private String partnerUserId;
    /** 真实姓名 */
    private String realName;
    /** 性别 */
    private String gender;
    /** 国籍 */
    private String country;
    /** 证件类型 */
    private String certType;
    /** 证件号码 */
    private String certNo;
    /** 证件有效期 */
    private String certNoValidDate;
    /** 联系地址 */
    private String address;
    /** 联系电话 */
    private String phone;
    /** 职业 */
    private String profession;

    /**
     * The user's id on the partner side, copied straight from the response; it is null when the
     * JSON had no such field.
     */
    public String getPartnerUserId() {
        return partnerUserId;
    }

    public void setPartnerUserId(String partnerUserId) {
        this.partnerUserId = partnerUserId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    /**
     * Returned unmasked and unvalidated. Any formatting for display is left to the caller.
     */
    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCertNoValidDate() {
        return certNoValidDate;
    }

    public void setCertNoValidDate(String certNoValidDate) {
        this.certNoValidDate = certNoValidDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }
}
