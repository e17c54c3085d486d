/*
 * Holds a total profit figure plus a list of per-order IncomeInfo entries; items stays null unless
 * it is assigned.
 */
package com.ralrelia.jewelryshop.model;

import java.util.List;

public class Income {
    public double totalProfits;
    public List<IncomeInfo> items;
    public static class IncomeInfo{
        public double orderMomey;
        public double profits;
        public String imgUrl;
        public long orderId;
        public String orderTimeStr;
        public String orderName;
    }
}
