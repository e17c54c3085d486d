/*
 * Request parameters for verifying a pay password, pairing it with a partner user id on top of the
 * fields inherited from PaymentResponse.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.dorrafen.www.frameworks.model.PaymentResponse;

import java.io.Serializable;

/**
 * 验证密码请求参数对象<br/>
 * 
 */
public class VerifyPwdParams extends PaymentResponse implements Serializable, Cloneable {

	private String	partnerUserId;

	private String	payPassword;

	/**
	 * Adds no copying of its own; the returned copy comes entirely from the superclass clone, so
	 * both fields follow however that parent copy handles fields.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String getPartnerUserId() {
		return this.partnerUserId;
	}

	public String getPayPassword() {
		return this.payPassword;
	}

	public void setPartnerUserId(String partnerUserId) {
		this.partnerUserId = partnerUserId;
	}

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}

}
