/*
 * Bundles a user's info with that user's bound-card query result into one serializable object;
 * each part is set and read on its own.
 */
package com.dorrafen.www.paymentcenter.entities;

import java.io.Serializable;

/**
 * 用户信息和银行列表返回
 * 
 */
public class UserInfoWithBankList implements Serializable {

	/**
	 * Null until setBindCards is called; nothing ties it to userInfo.
	 */
	private QueryBindCardsResponse	bindCards;
	private QueryUserInfoResponse	userInfo;

	public QueryBindCardsResponse getBindCards() {
		return this.bindCards;
	}

	public QueryUserInfoResponse getUserInfo() {
		return this.userInfo;
	}

	public void setBindCards(QueryBindCardsResponse bindCards) {
		this.bindCards = bindCards;
	}

	public void setUserInfo(QueryUserInfoResponse userInfo) {
		this.userInfo = userInfo;
	}

}
