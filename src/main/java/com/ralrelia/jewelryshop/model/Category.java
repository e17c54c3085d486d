/*
 * Serializable data holder for a category; id is an int while cateId and styleId are strings.
 */
package com.ralrelia.jewelryshop.model;

import java.io.Serializable;

public class Category implements Serializable {
    public int id;
    public String cateName;
    public String fname;
    public String showName;
    public int sort;
    public String style;
    public String styleId;
    public String cateId;
}
