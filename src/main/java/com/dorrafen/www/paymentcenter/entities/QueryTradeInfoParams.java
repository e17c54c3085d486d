/*
 * Request parameters for a trade-information query, adding one trade number to the fields
 * inherited from PaymentResponse.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.dorrafen.www.frameworks.model.PaymentResponse;

import java.io.Serializable;

/**
 * 查询交易信息请求参数
 * 
 */
public class QueryTradeInfoParams extends PaymentResponse implements Serializable, Cloneable {

	private String	tradeNo;

	/**
	 * Adds no copying of its own; the returned object comes entirely from the superclass clone, so
	 * tradeNo is copied however that parent copy handles fields.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String getTradeNo() {
		return this.tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

}
