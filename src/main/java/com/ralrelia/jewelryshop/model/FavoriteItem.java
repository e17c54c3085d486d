/*
 * Plain data holder combining a product's name, amount, attributes, price and images with a user's
 * nickname, avatar and phone; marketPrice is a String here, while Product keeps it as a double.
 */
package com.ralrelia.jewelryshop.model;

public class FavoriteItem {
    public long gId;
    public String goodsName;
    public int goodsAmount;
    //shape
    public String shape;
    public String size;
    public String color;
    public String marketPrice;
    public String[] imgUrls;
    public String avatar;
    public String nickName;
    public String userPhoneNo;
    public String userName;

}
