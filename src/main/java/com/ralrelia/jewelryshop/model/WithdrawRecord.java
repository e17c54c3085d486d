/*
 * Serializable record of one withdrawal: the member, the type, the amounts, the account, the
 * result and the payment details. Coded type and result values are paired with display text in the
 * Zh fields.
 */
package com.ralrelia.jewelryshop.model;

import java.io.Serializable;

public class WithdrawRecord implements Serializable {
    public long id;
    public long memberId;
    public String memberName;
    public String memberRealName;
    public int withdrawType;
    public String withdrawTypeZh;
    public double withdrawMomey;
    public double withdrawAmount;
    public String accountName;
    public int withdrawResult;
    public String withdrawResultZh;
    public String paymentNo;
    public String paymentTime;
    public String withdrawTime;
    public String remark;
    public String withdrawTimeStr;
    public String partnerTradeNo;

}
