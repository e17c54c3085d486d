/*
 * Callback whose single method receives the chosen FilterItem as its argument.
 */
package com.ralrelia.jewelryshop.listener;

import com.ralrelia.jewelryshop.model.FilterItem;

public interface FilterItemListener {

    void onFilterSelected(FilterItem filterItem);

}
