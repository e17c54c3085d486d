/*
 * Holds the fields sent for a personal real-name certification: identity, contact and
 * certificate-image data, all plain strings set one by one through setters. It extends
 * PaymentResponse, so it also carries whatever that parent holds. Being cloneable, a filled-in
 * request can be copied before one copy is changed.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.dorrafen.www.frameworks.model.PaymentResponse;

import java.io.Serializable;

/**
 * 个人实名认证<br/>
 * 
 */
public class RealNameCertifyPersonalParams extends PaymentResponse implements Serializable, Cloneable {

	private String	userId;					// 用户id
	private String	address;				// 地址
	/**
	 * Only a path string is held; the image itself is never loaded or checked here, and the same
	 * holds for certFrontPath.
	 */
	private String	certBackPath;			// 证件反面地址
	private String	certFrontPath;			// 证件正面地址
	private String	certNo;					// 证件号码
	/**
	 * Any string is accepted; this class enforces no set of allowed types.
	 */
	private String	certType;				// 证件类型
	/**
	 * Kept as text, with no date parsing or format check in this class.
	 */
	private String	certValidTime;			// 证件有效期
	/**
	 * Stored exactly as given; no length or digit check is done here.
	 */
	private String	mobileNo;				// 手机号
	private String	occupation;				// 职业
	private String	realName;				// 真实姓名

	/**
	 * Adds no copying of its own; the result comes wholly from the superclass clone, so all ten
	 * string fields are copied however that parent copy handles fields.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String getAddress() {
		return this.address;
	}

	public String getCertBackPath() {
		return this.certBackPath;
	}

	public String getCertFrontPath() {
		return this.certFrontPath;
	}

	public String getCertNo() {
		return this.certNo;
	}

	public String getCertType() {
		return this.certType;
	}

	public String getCertValidTime() {
		return this.certValidTime;
	}

	public String getMobileNo() {
		return this.mobileNo;
	}

	public String getOccupation() {
		return this.occupation;
	}

	public String getRealName() {
		return this.realName;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCertBackPath(String certBackPath) {
		this.certBackPath = certBackPath;
	}

	public void setCertFrontPath(String certFrontPath) {
		this.certFrontPath = certFrontPath;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public void setCertValidTime(String certValidTime) {
		this.certValidTime = certValidTime;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
