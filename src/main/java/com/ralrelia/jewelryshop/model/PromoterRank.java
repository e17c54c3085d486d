/*
 * Plain holder of an int rank with a nickname, editor texts and the top and gift-bag URLs and
 * text.
 */
package com.ralrelia.jewelryshop.model;

public class PromoterRank {
    public int rank;
    public String nickname;
    public String topUrl;
    public String topEditor;
    public String editor;
    public String giftBagText;
    public String giftBagUrl;
}
