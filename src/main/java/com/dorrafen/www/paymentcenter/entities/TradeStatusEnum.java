/*
 * Lists trade states, each with a status code and a Chinese message fixed in the constructor.
 */
package com.dorrafen.www.paymentcenter.entities;

/**
 * 交易状态
 * 
 */
public enum TradeStatusEnum {
	// 等待买家付款
	WAIT_BUYER_PAY("WAIT_BUYER_PAY", "等待买家支付"),
	// 代扣申请
	DEDUCT_APPLY("DEDUCT_APPLY", "代扣申请"),
	// 等待代扣通知
	WAIT_DEDUCT_NOTIFY("WAIT_DEDUCT_NOTIFY", "等待代扣通知"),
	// 代扣失败
	DEDUCT_FAIL("DEDUCT_FAIL", "代扣失败"),
	// 交易付款
	TRADE_PAY("TRADE_PAY", "交易付款"),
	// 付款失败
	TRADE_PAY_FAIL("TRADE_PAY_FAIL", "付款失败"),
	// 等待充退通知
	WAIT_DEPOSIT_BACK_NOTIFY("WAIT_DEPOSIT_BACK_NOTIFY", "等待充退通知"),
	// 充退成功
	DEPOSIT_BACK_SUCCESS("DEPOSIT_BACK_SUCCESS", "充退成功"),
	// 充退失败
	DEPOSIT_BACK_FAIL("DEPOSIT_BACK_FAIL", "充退失败"),
	// 交易完成
	TRADE_FINISHED("TRADE_FINISHED", "交易完成"),
	// 交易关闭
	TRADE_CLOSED("TRADE_CLOSED", "交易已关闭");

	/**
	 * In every constant the status equals the constant's own name, so getStatus() returns the same
	 * text as name(), and valueOf(getStatus()) gives back the same constant for each listed state.
	 */
	private String	status;
	private String	message;

	TradeStatusEnum(String status, String message) {
		this.status = status;
		this.message = message;
	}

	/**
	 * Each state here has a distinct message.
	 */
	public final String getMessage() {
		return this.message;
	}

	public final String getStatus() {
		return this.status;
	}

}
