/*
 * A Product with one extra boolean, isGuide, which also inherits Product's image fallback getters.
 */
package com.ralrelia.jewelryshop.model;

/**
 * 导购商品
 */
public class GuideProduct extends Product {
    public boolean isGuide;
}
