/*
 * Records how the user chose to pay: a card number with CVV2 and validity time, a verification
 * code and password, a bound card, and whether NFC is used.
 */
package com.dorrafen.www.paymentcenter.entities;

/**
 * Not Serializable, unlike PayTradeInfo. useNfc is a primitive boolean and defaults to false on a
 * new instance, while every String and the BindCard start as null.
 */
public class PaymentType {
    private String bankCardNo;
    private String cvv2;
    private String cardValidTime;
    private String verifyCode;
    private String password;
    private BindCard bindCard;

    private boolean useNfc;

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    /**
     * The validity time is named cardValidTime here but validDate in PayParams and PayTradeInfo,
     * so copying between them needs an explicit mapping.
     */
    public String getCardValidTime() {
        return cardValidTime;
    }

    public void setCardValidTime(String cardValidTime) {
        this.cardValidTime = cardValidTime;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isUseNfc() {
        return useNfc;
    }

    public void setUseNfc(boolean useNfc) {
        this.useNfc = useNfc;
    }

    public BindCard getBindCard() {
        return bindCard;
    }

    /**
     * The reference is stored as given and not copied.
     */
    public void setBindCard(BindCard bindCard) {
        this.bindCard = bindCard;
    }

}
