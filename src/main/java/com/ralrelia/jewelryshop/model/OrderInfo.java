/*
 * Serializable core order record; its money amounts are doubles, and paidFlag, orderState and
 * payType are int codes.
 */
package com.ralrelia.jewelryshop.model;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    public double freightMomey;
    public String memberNickName;
    public double totalMomey;
    public String orderId;
    public int paidFlag;
    public int orderState;
    public int payType;
    public double cuoheFee;
    public String feeName;
    public long createTime;
    public long id;
    public String orderName;
    public double orderMomey;


}
