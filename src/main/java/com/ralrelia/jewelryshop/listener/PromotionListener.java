/*
 * Callback whose single method receives the selected PromotionItem as its argument.
 */
package com.ralrelia.jewelryshop.listener;

import com.ralrelia.jewelryshop.model.PromotionItem;

public interface PromotionListener {

    void onPromotionSelected(PromotionItem promotionItem);

}
