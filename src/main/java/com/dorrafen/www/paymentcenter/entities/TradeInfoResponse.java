/*
 * Carries the trade details returned by a trade query: buyer and seller identities, partner-side
 * identifiers, order type, status and amounts. Jackson fills it from JSON and skips properties it
 * does not know, so extra fields in a response do not cause a failure. Every field, amounts
 * included, is a String, so callers parse numbers and compare status text themselves.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.dorrafen.www.frameworks.entities.ItemProvider;

import java.io.Serializable;

/**
 * 交易信息返回<br/>
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TradeInfoResponse extends ItemProvider implements Serializable {

	private String	buyerId;

	private String	certNo;

	private String	orderType;

	private String	outOrderNo;

	private String	partnerUserId;

	/**
	 * Held as text, with no numeric parsing or range check here.
	 */
	private String	rate;

	private String	realName;

	private String	sellerId;

	private String	sellerRealName;

	/**
	 * Text, not a number. This class does no conversion between it and tradeAmount, so the two are
	 * set independently.
	 */
	private String	swapAmount;

	/**
	 * Any string is accepted; no currency-code check is made here.
	 */
	private String	swapCurrency;

	/**
	 * Text amount that must be parsed before any arithmetic; null means the JSON did not carry it.
	 */
	private String	tradeAmount;

	private String	tradeName;

	private String	tradeNo;

	/**
	 * Raw status text. TradeStatusEnum.valueOf would throw IllegalArgumentException for any text
	 * that is not one of its constant names.
	 */
	private String	tradeStatus;

	public String getBuyerId() {
		return this.buyerId;
	}

	public String getCertNo() {
		return this.certNo;
	}

	public String getOrderType() {
		return this.orderType;
	}

	public String getOutOrderNo() {
		return this.outOrderNo;
	}

	public String getPartnerUserId() {
		return this.partnerUserId;
	}

	public String getRate() {
		return this.rate;
	}

	public String getRealName() {
		return this.realName;
	}

	public String getSellerId() {
		return this.sellerId;
	}

	public String getSellerRealName() {
		return this.sellerRealName;
	}

	public String getSwapAmount() {
		return this.swapAmount;
	}

	public String getSwapCurrency() {
		return this.swapCurrency;
	}

	public String getTradeAmount() {
		return this.tradeAmount;
	}

	public String getTradeName() {
		return this.tradeName;
	}

	public String getTradeNo() {
		return this.tradeNo;
	}

	public String getTradeStatus() {
		return this.tradeStatus;
	}

	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setOutOrderNo(String outOrderNo) {
		this.outOrderNo = outOrderNo;
	}

	public void setPartnerUserId(String partnerUserId) {
		this.partnerUserId = partnerUserId;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public void setSellerRealName(String sellerRealName) {
		this.sellerRealName = sellerRealName;
	}

	public void setSwapAmount(String swapAmount) {
		this.swapAmount = swapAmount;
	}

	public void setSwapCurrency(String swapCurrency) {
		this.swapCurrency = swapCurrency;
	}

	public void setTradeAmount(String tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public void setTradeStatus(String tradeStatus) {
		this.tradeStatus = tradeStatus;
	}

}
