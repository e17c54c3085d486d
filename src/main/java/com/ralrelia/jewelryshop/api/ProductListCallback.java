package com.ralrelia.jewelryshop.api;

import com.ralrelia.jewelryshop.model.Product;

import java.util.List;

/**
 * Receives one page of products. A server failure goes to onError; a network failure goes to
 * onError and then onErrorMessage.
 */
public interface ProductListCallback extends HttpUtils.ErrorCallback {

    void onProductsLoaded(List<Product> products);

    void onErrorMessage(String message);
}
