/*
 * Callback that receives a price range as two ints, minimum first.
 */
package com.ralrelia.jewelryshop.listener;

public interface RangeListener {

    void onRangeChanged(int minPrice, int maxPrice);

}
