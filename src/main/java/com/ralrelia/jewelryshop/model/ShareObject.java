/*
 * Plain holder of content for sharing: title, shop name, description, web URL, one or several
 * image URLs, a type code and a Product reference.
 */
package com.ralrelia.jewelryshop.model;

public class ShareObject {
    public long id;
    public String title;
    public String shopName;
    public String desc;
    public String webUrl;
    public String[] imgUrls;
    public String cpType;
    public String imgUrl;
    public int shareType;
    public Product product;
}
