/*
 * Describes a user as returned to the caller: id, type, country and several status strings, plus a
 * certification indicator. The nested Indicate class lists the values defined for that indicator.
 * It is a plain serializable holder; every field starts null and changes only through its setter.
 */
package com.dorrafen.www.paymentcenter.entities;

import java.io.Serializable;

/**
 * 用户返回信息<br/>
 * 
 */
public class ReturnInfo implements Serializable {

	/**
	 * Plain string constants rather than an enum, so nothing stops certifyIndicate from holding
	 * text not listed here; match it with equals.
	 */
	public static final class Indicate {

		public static final String	NONE		= "NONE";		// 无
		public static final String	NORMAL		= "NORMAL";		// 默认
		public static final String	PROCESSING	= "PROCESSING";	// 审核中
		public static final String	QUICK		= "QUICK";		// 快捷支付
		public static final String	UPDATE		= "UPDATE";		// 标记修改
	}

	/**
	 * The setter accepts any string; the Indicate constants are the only values defined for it in
	 * this class.
	 */
	private String	certifyIndicate;

	private String	country;

	private String	elementStatus;

	/**
	 * Kept separate from userStatus and elementStatus; each of the three is set on its own, with
	 * no check between them.
	 */
	private String	runtimeStatus;

	private String	userId;

	private String	userStatus;

	private String	userType;

	public String getCertifyIndicate() {
		return this.certifyIndicate;
	}

	public String getCountry() {
		return this.country;
	}

	public String getElementStatus() {
		return this.elementStatus;
	}

	public String getRuntimeStatus() {
		return this.runtimeStatus;
	}

	public String getUserId() {
		return this.userId;
	}

	public String getUserStatus() {
		return this.userStatus;
	}

	public String getUserType() {
		return this.userType;
	}

	public void setCertifyIndicate(String certifyIndicate) {
		this.certifyIndicate = certifyIndicate;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setElementStatus(String elementStatus) {
		this.elementStatus = elementStatus;
	}

	public void setRuntimeStatus(String runtimeStatus) {
		this.runtimeStatus = runtimeStatus;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

}
