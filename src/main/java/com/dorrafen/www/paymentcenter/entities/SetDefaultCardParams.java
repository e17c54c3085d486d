/*
 * Request parameters for setting a default card, adding a pact number to the fields inherited from
 * BaseUserParams.
 */
package com.dorrafen.www.paymentcenter.entities;

import java.io.Serializable;

/**
 * 设置默认卡请求参数对象
 * 
 */
public class SetDefaultCardParams extends BaseUserParams implements Serializable, Cloneable {

	/** 协议号 */
	private String	pactNo;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String getPactNo() {
		return this.pactNo;
	}

	/**
	 * The argument is named bindId but is stored as pactNo.
	 */
	public void setPactNo(String bindId) {
		this.pactNo = bindId;
	}

}
