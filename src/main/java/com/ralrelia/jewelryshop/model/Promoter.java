/*
 * Serializable summary of one member's order totals and earnings, with a nested OrderGoods holding
 * each order's id and image. The nested class must stay Serializable, or serializing a Promoter
 * with a non-null orderGoods array fails.
 */
package com.ralrelia.jewelryshop.model;

import java.io.Serializable;

public class Promoter implements Serializable {
    public long memberId;
    public String nickname;
    public String avatar;
    public int totalOrderAmount;
    public double totalOrderMoney;
    public double shoperEarnings;
    public OrderGoods[] orderGoods;
    public static class OrderGoods implements Serializable{

        public String orderId;
        public String imgUrl;
    }

}
