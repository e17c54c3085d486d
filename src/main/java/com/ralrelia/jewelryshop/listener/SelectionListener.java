/*
 * Callback that receives the selected values and the first selected position.
 */
package com.ralrelia.jewelryshop.listener;

import java.util.List;

public interface SelectionListener {

    void onItemsSelected(List<String> itemValueList, int firstSelectedPosition);

}
