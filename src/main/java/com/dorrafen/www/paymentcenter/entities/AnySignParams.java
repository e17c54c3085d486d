/*
 * Holds the fields of an any-sign card-signing request on top of the user fields inherited from
 * BaseUserParams. These are the card number, the holder's name and certificate, the bank-reserved
 * mobile number, the credit-card expiry and CVV2, contact details, and device and SIM identifiers.
 * Every field is a String with a plain getter and setter and no checks, so formats and which
 * fields are required are left to the code that fills or sends the object. The class is
 * Serializable, and clone is overridden as public so other classes can copy a filled request.
 */
package com.dorrafen.www.paymentcenter.entities;


import java.io.Serializable;

/**
 * 任意签签约请求参数 (mpayPFAnySign)
 */
public class AnySignParams extends BaseUserParams implements Serializable, Cloneable {

    /** 银行卡号 */
    private String bankAccountNo;
    /** 真实姓名 */
    private String realName;
    /** 证件类型 */
    private String certType;
    /** 证件号码 */
    private String certNo;
    /** 证件有效期 */
    private String certNoValidDate;
    /** 银行预留手机号 */
    private String mobileNo;
    /** 信用卡有效期 */
    private String validDate;
    /** 信用卡背面后三位 */
    private String cvv2;
    /** 性别 */
    private String gender;
    /** 国籍 */
    private String country;
    /** 联系地址 */
    private String address;
    /** 联系电话 */
    private String phone;
    /** 职业 */
    private String profession;
    /** 设备号 */
    private String deviceId;
    /** SIM卡序列号 */
    private String sim;

    /**
     * Delegates to the superclass clone. If that chain reaches Object.clone, the Cloneable
     * declaration on this class is what keeps it from throwing CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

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

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getValidDate() {
        return validDate;
    }

    /**
     * Stored exactly as given: no length, digit or date check is made here, and null is accepted.
     */
    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getCvv2() {
        return cvv2;
    }

    /**
     * Kept as plain text like every other field, with no masking or validation in this class.
     */
    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }
}
