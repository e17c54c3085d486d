/*
 * Callback whose single method receives the selected Product as its argument.
 */
package com.ralrelia.jewelryshop.listener;

import com.ralrelia.jewelryshop.model.Product;

public interface ProductListener {

    void onProductSelected(Product product);

}
