/*
 * Serializable wrapper that joins an OrderInfo, its goods as a Product array and an OrderExtInfo,
 * plus creation, expiry, server and elapsed-time values.
 */
package com.ralrelia.jewelryshop.model;

import java.io.Serializable;

public class Order implements Serializable {
    public OrderInfo orders;
    public Product[] orderGoodsList;
    public String orderId;
    public OrderExtInfo orderExtInfo;
    public long orderCreateTime;
    public long expiredTime;
    public long serverTime;
    public long lastElapsedRealtime;
}
