/*
 * Request that completes a user's profile for a partner user number with phone, address,
 * profession, certificate validity date and gender. All values are strings passed through
 * unchanged.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.dorrafen.www.frameworks.model.PaymentResponse;

import java.io.Serializable;

/**
 * Extends PaymentResponse directly, not BaseUserParams, so it declares its own partnerUserId field
 * and accessors rather than inheriting them.
 */
public class CompleteUserInfoParams extends PaymentResponse implements Serializable,Cloneable{

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	/**
	 * 合作伙伴用户号
	 */
	private String partnerUserId;
	
	/**
	 * 电话
	 */
	private String phone;
	/**
	 * 地址
	 */
	private String address;
	/**
	 * 职业
	 */
	private String profession;
	/**
	 * 证件有效期
	 */
	private String certNoValidDate;
	/**
	 * 用户性别
	 */
	private String gender;
	
	public String getAddress() {
		return address;
	}

	/**
	 * This field is named certNoValidDate here but certValidDate in BindCardUserInfo. Copying
	 * between the two classes needs an explicit mapping, since property-name copying would miss
	 * it.
	 */
	public String getCertNoValidDate() {
		return certNoValidDate;
	}

	public String getGender() {
		return gender;
	}

	/**
	 * Null until set, since no constructor or default assigns it.
	 */
	public String getPartnerUserId() {
		return partnerUserId;
	}

	public String getPhone() {
		return phone;
	}

	public String getProfession() {
		return profession;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCertNoValidDate(String certNoValidDate) {
		this.certNoValidDate = certNoValidDate;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setPartnerUserId(String partnerUserId) {
		this.partnerUserId = partnerUserId;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}
}
