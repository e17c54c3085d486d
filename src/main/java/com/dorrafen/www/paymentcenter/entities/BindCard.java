/*
 * One bound card as deserialized from the card list of a bind-card query. ignoreUnknown makes
 * Jackson skip JSON properties without a matching field instead of failing. Fields missing from
 * the JSON stay null.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 已绑定的银行卡 (one entry of the cardList of mpayPFQueryBindCards)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BindCard implements Serializable {

    /** 签约协议号 */
    private String pactNo;
    /** 银行编码 */
    private String bankCode;
    /** 银行名称 */
    private String bankName;
    /** 卡号(掩码) */
    private String cardNo;
    /** 卡类型: DEBIT_CARD / CREDIT_CARD */
    private String cardType;
    /** 银行预留手机号 */
    private String mobileNo;
    /** 银行小图标地址 */
    private String smallIcon;

    public String getPactNo() {
        return pactNo;
    }

    public void setPactNo(String pactNo) {
        this.pactNo = pactNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * Accepts any string. The DEBIT_CARD / CREDIT_CARD values in the field comment are not
     * enforced here, so callers that branch on the type must handle other values and null.
     */
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }
}
