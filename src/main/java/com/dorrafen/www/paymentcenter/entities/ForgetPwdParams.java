/*
 * Request parameters for the forgotten-password flow. They identify the user by certificate
 * number, mobile number, agreement number and real name, together with a trade number, all stored
 * as unvalidated strings.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.dorrafen.www.frameworks.model.PaymentResponse;

import java.io.Serializable;

/**
 * Extends PaymentResponse directly. The mobile field here is mobileNo, while BindCardUserInfo
 * calls it mobile, so mapping between them must name both.
 */
public class ForgetPwdParams extends PaymentResponse implements Serializable,Cloneable{

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	/**
	 * 证件号
	 */
	private String certNo;
	/**
	 * 移动电话
	 */
	private String mobileNo;
	/**
	 * 协议号
	 */
	private String pactNo;
	/**
	 * 真实姓名
	 */
	private String realName;
	/**
	 * 交易号
	 */
	private String tradeNo;
	public String getCertNo() {
		return certNo;
	}
	public String getMobileNo() {
		return mobileNo;
	}
	public String getPactNo() {
		return pactNo;
	}
	public String getRealName() {
		return realName;
	}
	/**
	 * Null unless set. Nothing here generates or checks the trade number.
	 */
	public String getTradeNo() {
		return tradeNo;
	}
	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	public void setPactNo(String pactNo) {
		this.pactNo = pactNo;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
}
