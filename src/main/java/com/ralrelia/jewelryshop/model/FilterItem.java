package com.ralrelia.jewelryshop.model;

import java.io.Serializable;

/**
 * One filter of the product search: a shape from findGoods/getShape, or the conditions chosen on
 * the search screen. Serializable, because it travels in a Bundle. marketPriceUp is
 * Double.MAX_VALUE while no upper price bound is set.
 */
public class FilterItem implements Serializable {
    public String showName;
    public String cateName;
    public String style;
    public String shape;
    public String seed;
    public String color;
    public String size;
    public String inset;
    /** 1 to list only products in stock, 0 for all. */
    public int goodsAmount;
    public double marketPriceDown;
    public double marketPriceUp = Double.MAX_VALUE;
}
