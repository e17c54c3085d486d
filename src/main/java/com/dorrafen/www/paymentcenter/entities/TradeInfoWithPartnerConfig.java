/*
 * Pairs a trade's details with its partner configuration so both can be returned as one
 * serializable object; the two parts are set and read independently.
 */
package com.dorrafen.www.paymentcenter.entities;

import java.io.Serializable;

/**
 * 查询交易以及合作伙伴配置返回对象
 * 
 */
public class TradeInfoWithPartnerConfig implements Serializable {

	/**
	 * Null until setPartnerConfig is called; nothing links it to tradeInfo.
	 */
	private QueryPartnerConfigResponse	partnerConfig;
	private TradeInfoResponse			tradeInfo;

	public QueryPartnerConfigResponse getPartnerConfig() {
		return this.partnerConfig;
	}

	public TradeInfoResponse getTradeInfo() {
		return this.tradeInfo;
	}

	public void setPartnerConfig(QueryPartnerConfigResponse partnerConfig) {
		this.partnerConfig = partnerConfig;
	}

	public void setTradeInfo(TradeInfoResponse tradeInfo) {
		this.tradeInfo = tradeInfo;
	}

}
