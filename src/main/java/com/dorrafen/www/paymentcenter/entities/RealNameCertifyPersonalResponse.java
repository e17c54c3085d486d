/*
 * Carries the result of a personal real-name certification: a user id and a certification status
 * string. Jackson reads it from JSON and ignores unknown properties.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.dorrafen.www.frameworks.entities.ItemProvider;

import java.io.Serializable;

/**
 * 个人实名认证返回<br/>
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RealNameCertifyPersonalResponse extends ItemProvider implements Serializable {

	/**
	 * 实名认证状态码
	 */
	public static final class Status {

		/**
		 * Each of the seven codes is a plain string equal to its own name. certifyStatus is an
		 * unrestricted String and may hold text outside this set, so compare it to these constants
		 * with equals.
		 */
		public static final String	UCF	= "UCF";
		public static final String	ATP	= "ATP";
		public static final String	AUT	= "AUT";
		public static final String	ATN	= "ATN";
		public static final String	NOA	= "NOA";
		public static final String	UPF	= "UPF";
		public static final String	UCS	= "UCS";
	}

	/**
	 * Null until set or read from JSON.
	 */
	private String	certifyStatus;

	private String	userId;

	public String getCertifyStatus() {
		return this.certifyStatus;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setCertifyStatus(String certifyStatus) {
		this.certifyStatus = certifyStatus;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
