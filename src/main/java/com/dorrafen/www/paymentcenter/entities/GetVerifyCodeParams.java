/*
 * Parameters for requesting a verification code: a trade serial number, a mobile number and a
 * bound-before flag. Each is a plain String with a getter and a setter, and there is no
 * validation.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.dorrafen.www.frameworks.model.PaymentResponse;

import java.io.Serializable;

/**
 * 获取验证码参数
 */
public class GetVerifyCodeParams extends PaymentResponse implements Serializable,Cloneable{
    /**
     * 交易流水号
     */
    private String tradeNo;
    /**
     * 是否已绑定过手机
     */
    private String isBind;
    /**
     * 手机号
     */
    private String mobileNo;
    
    @Override
    public Object clone() throws CloneNotSupportedException {
    	return super.clone();
    }

    /**
     * The bind flag is a String, not a boolean. Callers must compare it against the text values
     * the service uses, and null means it was never set.
     */
    public String getIsBind() {
        return isBind;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

}
