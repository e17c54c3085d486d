/*
 * Item provider that also reports a view type for its rows.
 */
package com.ralrelia.jewelryshop.adapter2;

public abstract interface  TypedItemProvider extends ItemProvider {
    
    public abstract int getViewType();
}
