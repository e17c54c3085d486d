/*
 * Base for request parameters that carry a partner user number. ConfirmSignParams and
 * MobileAddBankCardParams extend it and inherit the field with its accessors.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.dorrafen.www.frameworks.model.PaymentResponse;

import java.io.Serializable;

public class BaseUserParams extends PaymentResponse implements Serializable,Cloneable{

	/**
	 * Public clone. The class is Cloneable, so Object.clone does not throw
	 * CloneNotSupportedException if the call reaches it.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	/**
	 * 合作伙伴用户号
	 */
	private String partnerUserId;

	public String getPartnerUserId() {
		return partnerUserId;
	}

	public void setPartnerUserId(String partnerUserId) {
		this.partnerUserId = partnerUserId;
	}
}
