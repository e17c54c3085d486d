/*
 * Holds the identity, contact and card details tied to one bound agreement as plain string fields
 * with getters and setters. It has no logic of its own: every value is stored exactly as set, and
 * each stays null until its setter runs.
 */
package com.dorrafen.www.paymentcenter.entities;

import java.io.Serializable;

/**
 * None of the setters validate, trim or normalise their input. A maintainer relying on format,
 * such as digits only in the card or certificate number, must check it where the data is produced
 * or consumed.
 */
public class BindCardUserInfo implements Serializable{
	/**
	 * 协议编号
	 */
	private String pactNo;
	/**
	 * 国家代码
	 */
	private String country;
	/**
	 * 银行卡号
	 */
	private String bankCardNo;
	/**
	 * 移动电话
	 */
	private String mobile;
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
	 * 真实姓名
	 */
	private String realName;
	/**
	 * 证件类型
	 */
	private String certType;
	/**
	 * 证件号
	 */
	private String certNo;
	/**
	 * 用户性别
	 */
	private String gender;
	/**
	 * 证件有效期
	 */
	private String certValidDate;
	
	public String getAddress() {
		return address;
	}
	/**
	 * Returns the card number text unchanged. No masking is applied, so anything that logs or
	 * displays this object shows the full value.
	 */
	public String getBankCardNo() {
		return bankCardNo;
	}
	public String getCertNo() {
		return certNo;
	}
	public String getCertType() {
		return certType;
	}
	/**
	 * The validity date is free text. Its format is whatever the caller set, and no parsing
	 * happens here.
	 */
	public String getCertValidDate() {
		return certValidDate;
	}
	public String getCountry() {
		return country;
	}
	public String getGender() {
		return gender;
	}
	public String getMobile() {
		return mobile;
	}
	public String getPactNo() {
		return pactNo;
	}
	public String getPhone() {
		return phone;
	}
	public String getProfession() {
		return profession;
	}
	public String getRealName() {
		return realName;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}
	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}
	public void setCertType(String certType) {
		this.certType = certType;
	}
	public void setCertValidDate(String certValidDate) {
		this.certValidDate = certValidDate;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * The agreement number is the link to the signing responses, such as
	 * AnySignResponse.getPactNo, which hand back the same kind of number.
	 */
	public void setPactNo(String pactNo) {
		this.pactNo = pactNo;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
}
