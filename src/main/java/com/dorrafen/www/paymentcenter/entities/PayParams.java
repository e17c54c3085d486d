/*
 * Parameters for a quick payment. They carry the trade serial number, agreement number, payment
 * password and verification code, plus card account number, CVV2 and validity date for card entry,
 * and an NFC flag. Every value is a String set and read through plain accessors.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.dorrafen.www.frameworks.model.PaymentResponse;

import java.io.Serializable;

/**
 * 快捷支付参数
 */
public class PayParams extends PaymentResponse implements Serializable, Cloneable {

    /**
     * Public clone through PaymentResponse. The result must be cast back to PayParams.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * 交易流水号
     */
    private String tradeNo;
    /**
     * nfc支付标志
     */
    private String nfcPay;
    /**
     * 协议号
     */
    private String pactNo;
    /**
     * 支付密码
     */
    private String payPassword;
    /**
     * 校验码
     */
    private String verifyCode;

    /**
     * 银行账户号
     */
    private String bankAccountNo;

    /**
     * Holds the card account number text as set. This accessor pair and the cvv2 and validDate
     * fields sit after other members, but Java field order has no effect on behaviour.
     */
    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    /**
     * cvv2
     */
    private String cvv2;

    /**
     * 有效期
     */
    private String validDate;

    public String getCvv2() {
        return cvv2;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    /**
     * The NFC flag is a String here, while PaymentType.useNfc is a boolean. Filling one from the
     * other needs an explicit conversion, and null stands for unset.
     */
    public String getNfcPay() {
        return nfcPay;
    }

    public String getPactNo() {
        return pactNo;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setNfcPay(String nfcPay) {
        this.nfcPay = nfcPay;
    }

    public void setPactNo(String pactNo) {
        this.pactNo = pactNo;
    }

    /**
     * The payment password is held in plain text in this object. Any serialisation of it includes
     * the value.
     */
    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

}
