/*
 * Plain holder of a category's id and name, with string arrays for prices, shape, inset, colors,
 * sizes and seeds, plus an image URL and style.
 */
package com.ralrelia.jewelryshop.model;

public class SearchCondition {
    public int id;
    public String cateName;
    public String[] prices;
    public String[] shape;
    public String[] inset;
    public String[] colors;
    public String[] sizes;
    public String enName;
    public String[] seeds;
    public String imageUrl;
    public String style;


}
