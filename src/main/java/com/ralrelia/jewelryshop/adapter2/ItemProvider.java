package com.ralrelia.jewelryshop.adapter2;

/**
 * A list row under the name the providers use; DelegateAdapter and the pager adapters treat it as
 * a ListItem.
 */
public interface ItemProvider extends ListItem {
}
