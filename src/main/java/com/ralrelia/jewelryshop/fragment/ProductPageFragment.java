/*
 * A product list fixed to category 2. On every refresh it also fetches two activity lists through
 * ShopApi: type 2 is answered by this fragment's onLoaded and type 1 by ProductPageDataCallback.
 * Product cards receive this class's own listeners, and the first card of page 1 gets an update
 * badge. When a load comes back empty on page 1, one NoProductProvider placeholder is appended,
 * unless the adapter already holds one.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;

import com.ralrelia.jewelryshop.adapter2.NoProductProvider;
import com.ralrelia.jewelryshop.adapter2.ProductCardView;
import com.ralrelia.jewelryshop.adapter2.TypedItemProvider;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.listener.PromotionListener;
import com.ralrelia.jewelryshop.listener.RefreshListener;
import com.ralrelia.jewelryshop.model.Category;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.model.PromotionItem;

import java.util.ArrayList;
import java.util.List;

public class ProductPageFragment extends ProductListFragment implements ShopApi.PromotionItemListCallback {

    private ShopApi shopApi = new ShopApi();

    PromotionListener productListener = new ProductPageComingSoonClickListener(this);

    private ShopApi.PromotionItemListCallback promotionListCallback = new ProductPageDataCallback(this);

    private PromotionListener pageListener = new ProductPagePromotionClickListener(this);

    private RefreshListener itemListener2 = new ProductPageRetryListener(this);

    @Override
    protected final int getCateId() {
        return 2;
    }

    @Override
    public final void onLoaded(final List<PromotionItem> promotions) {
        // Posts the promotions to the UI thread, and drops them when the fragment is detached.
        if (getActivity() != null) getActivity().runOnUiThread(new ProductPageAdapterRunnable(this, promotions));
    }

    @Override
    protected final void onProductClick(Product product) {
        super.onProductClick(product);
    }

    @Override
    protected final void showProducts(List<Product> products) {
        boolean hasEnd = false;
        listView.onRefreshComplete();
        // A null list gives a capacity of 0. The list is still needed for the placeholder branch.
        List<TypedItemProvider> data = new ArrayList<>(products == null ? 0 : products.size());
        if (products != null && products.size() > 0) {
            ProductCardView key;
            for (int i = 0; i < products.size(); i++) {
                key = new ProductCardView(products.get(i));
                key.setShareListener(itemListener);
                key.setCountdownListener(itemListener2);
                // Only the very first product of the first page gets the badge. Later pages never
                // add one.
                if (page == 1 && i == 0) key.showUpdateBadge();
                data.add(key);
            }
            adapter.addItems(data);
            adapter.notifyDataSetChanged();
        } else {
            // Scans every adapter row for an existing placeholder, so repeated empty refreshes do
            // not add a second one.
            if (adapter.getCount() > 0) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (adapter.getItem(i) instanceof NoProductProvider) {
                        hasEnd = true;
                        break;
                    }
                }
            }
            // The placeholder is added only for an empty first page. An empty later page just ends
            // paging.
            if (page == 1 && !hasEnd) {
                Product product = new Product();
                product.goodsId = -2147483648L;
                data.add(new NoProductProvider(product));
                adapter.addItems(data);
                adapter.notifyDataSetChanged();
            }
            // Runs in every empty case, including after the placeholder is added, so page 1
            // becomes 0.
            decrementPage();
        }
    }

    @Override
    protected final void onInitialized() {}

    @Override
    protected final boolean isHeaderVisible() {
        return false;
    }

    @Override
    protected final void refresh() {
        // Both activity requests are sent before super.refresh calls loadData. Nothing here orders
        // their responses.
        shopApi.getActivityList(2, this);
        shopApi.getActivityList(1, promotionListCallback);
        super.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // super.onCreate has already read this key and used it only if it was a PromotionItem.
            // This cast throws ClassCastException for any other type that is not a Category.
            Category category = (Category) bundle.getSerializable("com.ralrelia.jewelryshop.Data");
            if (category != null) {
                this.cateId = category.id;
                this.activeId = category.id;
            }
        }
    }

}
