/*
 * One bank from the supported-bank list, deserialized by Jackson with unknown properties skipped.
 * Each entry pairs a bank with a card type, so the same bank can appear once per type. The
 * per-transaction and daily limits are kept alongside the display name and icon.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 支持的银行 (one entry of the banks of querySupportBank)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SupportedBank implements Serializable {

    /** 银行编码 */
    private String bankCode;
    /** 银行名称 */
    private String bankName;
    /** 卡类型: DEBIT_CARD / CREDIT_CARD */
    private String cardType;
    /** 单笔限额 */
    private String singleMaxAmount;
    /** 单日限额 */
    private String dailyMaxAmount;
    /** 银行小图标地址 */
    private String smallIcon;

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

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * Both limits are strings exactly as the server sends them. Code that compares an amount
     * against them must parse them itself and cope with null or non-numeric text.
     */
    public String getSingleMaxAmount() {
        return singleMaxAmount;
    }

    public void setSingleMaxAmount(String singleMaxAmount) {
        this.singleMaxAmount = singleMaxAmount;
    }

    public String getDailyMaxAmount() {
        return dailyMaxAmount;
    }

    public void setDailyMaxAmount(String dailyMaxAmount) {
        this.dailyMaxAmount = dailyMaxAmount;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }
}
