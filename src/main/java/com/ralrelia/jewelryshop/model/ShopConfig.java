/*
 * Plain holder of a shop name, an int rank, editor texts and two image URLs.
 */
package com.ralrelia.jewelryshop.model;

public class ShopConfig {
    public String topEditor;
    public String shopName;
    public String editor;
    public int rank;
    public String storeImageUrl;
    public String topUrl;
}
