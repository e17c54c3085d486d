/*
 * Request parameters carrying a verification code, a pay password and a trade number, on top of
 * the fields inherited from BaseUserParams.
 */
package com.dorrafen.www.paymentcenter.entities;

import java.io.Serializable;

public class VerifyAndSetPwdParams extends BaseUserParams implements Serializable, Cloneable {

	private String	payPassword;
	private String	tradeNo;		// 商品信息-交易号
	private String	verifyCode;

	/**
	 * The override adds no copying; the clone comes wholly from the superclass, so the three
	 * fields are copied however that parent copy handles them.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String getPayPassword() {
		return this.payPassword;
	}

	public String getTradeNo() {
		return this.tradeNo;
	}

	public String getVerifyCode() {
		return this.verifyCode;
	}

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
