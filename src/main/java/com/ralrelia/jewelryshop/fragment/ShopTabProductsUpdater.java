/*
 * Appends one page of products to a shop tab's grid after ending its refresh. When the adapter is
 * still empty, a header product named after the tab goes in front.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.Product;

import java.util.List;

final class ShopTabProductsUpdater implements Runnable {
    final ShopTabFragment shopTabFragment;
    final List products;

    ShopTabProductsUpdater(ShopTabFragment shopTabFragment, List products) {
        this.shopTabFragment = shopTabFragment;
        this.products = products;
    }

    @Override
    public void run() {
        shopTabFragment.productGrid.onRefreshComplete();

        // A null or empty reply adds nothing and rolls page back, so the same page is asked for on
        // the next pull-up.
        if (products != null && products.size() > 0) {
            // 如果当前为空，则添加一个Header给adapter
            if (shopTabFragment.adapter.getCount() == 0) {
                // 初始化一个Product来显示头部
                Product headerProduct = new Product();
                // The header is an otherwise empty Product that carries only the tab name in
                // goodsName.
                headerProduct.goodsName = shopTabFragment.tabName;

                // 添加头部
                products.add(0, headerProduct);
            }

            // products.add above changes the list that was passed in, so that list must be
            // modifiable or add throws UnsupportedOperationException.
            shopTabFragment.adapter.addProducts(products);
            shopTabFragment.adapter.notifyDataSetChanged();

        } else {
            shopTabFragment.page--;
        }
    }
}
