/*
 * A Product carrying one extra text label; otherwise it is identical to Product.
 */
package com.ralrelia.jewelryshop.model;

public class LabelProduct extends Product {
    public String label;
}
