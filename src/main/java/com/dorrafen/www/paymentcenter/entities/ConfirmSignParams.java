/*
 * Confirms an any-sign quick agreement by pairing the agreement number with the verification code
 * and payment password. It inherits the partner user number from BaseUserParams.
 */
package com.dorrafen.www.paymentcenter.entities;

import java.io.Serializable;

/**
 * 任意签快捷确认
 */
public class ConfirmSignParams extends BaseUserParams implements Serializable,Cloneable{
    
    /**
     * Delegates up through BaseUserParams.clone. The result is an Object, so callers must cast it
     * back to ConfirmSignParams.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
    	return super.clone();
    }
    /**
     * 任意签协议号
     */
    private String pactNo;
    /**
     * 验证码
     */
    private String verifyCode;
    /**
     * 支付密码
     */
    private String payPassword;

    public String getPactNo() {
        return pactNo;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setPactNo(String pactNo) {
        this.pactNo = pactNo;
    }

    /**
     * The password is kept as a plain String. Anything that serialises or logs this object carries
     * it as is.
     */
    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

}
