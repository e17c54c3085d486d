/*
 * Callback that receives a Product together with its new checked flag.
 */
package com.ralrelia.jewelryshop.listener;

import com.ralrelia.jewelryshop.model.Product;

public interface ProductToggleListener {

    void onProductToggled(Product product, boolean isChecked);

}
