/*
 * Request to resend a verification code for an agreement number. Unlike most sibling parameter
 * classes, it declares no Cloneable and no clone override of its own.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.dorrafen.www.frameworks.model.PaymentResponse;

import java.io.Serializable;

public class MobileReSendVerifyCodeParams extends PaymentResponse implements Serializable{
	/**
	 * 协议号
	 */
	private String pactNo;

	public String getPactNo() {
		return pactNo;
	}

	public void setPactNo(String pactNo) {
		this.pactNo = pactNo;
	}
}
