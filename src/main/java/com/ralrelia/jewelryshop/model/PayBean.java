/*
 * Plain holder of seven string fields for a payment request, including the orderId it belongs to.
 */
package com.ralrelia.jewelryshop.model;

public class PayBean {

	public String partnerid;
	public String prepayid;
	public String sign;
	public String appid;
	public String noncestr;
	public String timestamp;
	public String orderId;

}
