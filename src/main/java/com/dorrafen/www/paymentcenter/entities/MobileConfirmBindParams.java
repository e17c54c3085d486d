/*
 * Parameters that confirm a mobile card binding with a user number, agreement number, verification
 * code and payment password. All are strings stored without checks.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.dorrafen.www.frameworks.model.PaymentResponse;

import java.io.Serializable;

/**
 * Extends PaymentResponse directly, unlike ConfirmSignParams. Its password field is mPayPwd rather
 * than payPassword, so code mapping one class to the other must name both.
 */
public class MobileConfirmBindParams extends PaymentResponse implements Serializable,Cloneable{
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	/**
	 * 用户号
	 */
	private String userId;
	/**
	 * 协议号
	 */
	private String pactNo;
	/**
	 * 验证码
	 */
	private String verifyCode;
	/**
	 * 支付密码
	 */
	private String mPayPwd;
	public String getPactNo() {
		return pactNo;
	}
	public String getUserId() {
		return userId;
	}
	public String getVerifyCode() {
		return verifyCode;
	}
	/**
	 * The accessor names are getmPayPwd and setmPayPwd. Bean tools read the property name from
	 * these methods, so renaming them changes the property name.
	 */
	public String getmPayPwd() {
		return mPayPwd;
	}
	public void setPactNo(String pactNo) {
		this.pactNo = pactNo;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
	public void setmPayPwd(String mPayPwd) {
		this.mPayPwd = mPayPwd;
	}
}
