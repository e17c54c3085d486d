/*
 * Serializable record of one money movement for a member. It carries both a numeric doType and a
 * doTypeZh text, and both a long doTime and a doTimeStr string.
 */
package com.ralrelia.jewelryshop.model;

import java.io.Serializable;

public class IncomeRecord implements Serializable{
    public String memberName;
    public double amountYu;
    public String doTypeZh;
    public double amount;
    public long id;
    public String doTimeStr;
    public String orderNo;
    public String withdrawNo;
    public long memberId;
    public long doTime;
    public int doType;
}
