/*
 * Serializable holder of a shop's company, logo and name, plus an int remainNum count.
 */
package com.ralrelia.jewelryshop.model;

import java.io.Serializable;

public class ShopInfo implements Serializable {
    public String companyName;
    public String shopLogo;
    public String shopName;
    public int remainNum;
}
