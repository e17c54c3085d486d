/*
 * Gathers what one payment needs on the client side: the chosen BindCard, payment password,
 * verification code, card validity date, CVV2 and the TradeInfoResponse for the trade. Setters
 * store the given references, so this object shares its BindCard and TradeInfoResponse with the
 * caller.
 */
package com.dorrafen.www.paymentcenter.entities;

import java.io.Serializable;

/**
 * Implements Serializable. Serialising an instance also serialises the referenced BindCard and
 * TradeInfoResponse, so those types must be serialisable too.
 */
public class PayTradeInfo implements Serializable {
    /**
     * 绑卡实体
     */
    private BindCard bindCard;
    /**
     * 支付密码
     */
    private String payPassword;
    /**
     * 验证码
     */
    private String verifyCode;
    /**
     * 交易信息
     */
    private TradeInfoResponse tradeInfo;

    /**
    * 有效期
    */
    private String validDate;
    /**
     * cvv2
     */
    private String cvv2;

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public BindCard getBindCard() {
        return bindCard;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    /**
     * Stores the reference without copying, so later changes to the caller's BindCard show through
     * getBindCard.
     */
    public void setBindCard(BindCard bindCard) {
        this.bindCard = bindCard;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /**
     * Null until set. Any code reading trade fields through it must handle that.
     */
    public TradeInfoResponse getTradeInfo() {
        return tradeInfo;
    }

    public void setTradeInfo(TradeInfoResponse tradeInfo) {
        this.tradeInfo = tradeInfo;
    }

}
