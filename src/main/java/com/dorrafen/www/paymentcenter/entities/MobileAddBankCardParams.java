/*
 * Parameters for adding a bank card from the mobile client: account number, card validity date,
 * CVV2 and mobile number. It extends BaseUserParams, so each instance carries a partner user
 * number besides its own user number.
 */
package com.dorrafen.www.paymentcenter.entities;

import java.io.Serializable;

/**
 * partnerUserId comes from BaseUserParams and userId is declared here. The two are separate
 * fields, and setting one does not fill the other.
 */
public class MobileAddBankCardParams extends BaseUserParams implements Serializable,Cloneable{
    
    /**
     * Goes through BaseUserParams.clone. Callers cast the returned Object back to
     * MobileAddBankCardParams.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
    	return super.clone();
    }
    /**
     * 用户号
     */
    private String userId;
    /**
     * 手机号
     */
    private String mobileNo;
    /**
     * 银行卡账户号
     */
    private String bankAccountNo;
    /**
     * 银行卡有效期
     */
    private String validDate;
    /**
     * CVV2
     */
    private String cvv2;

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    /**
     * CVV2 and the validity date are returned as set, with no masking or format check.
     */
    public String getCvv2() {
        return cvv2;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getUserId() {
        return userId;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

}
