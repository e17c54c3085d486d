/*
 * Product list that shows products two to a row. loadData requests the current page of a
 * promotion's goods, and showProducts appends rows to the adapter. Each row is a TwinsProductItem
 * holding one or two products, and an odd last row is topped up before new pairs start, so pairs
 * continue across pages. An empty page shows a toast after page one, adds a single no-product row
 * on page one and steps the page back.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter2.NoProductProvider;
import com.ralrelia.jewelryshop.adapter2.TodayUpdateProvider;
import com.ralrelia.jewelryshop.adapter2.TwinsProductItem;
import com.ralrelia.jewelryshop.adapter2.TypedItemProvider;
import com.ralrelia.jewelryshop.api.ProductListCallback;
import com.ralrelia.jewelryshop.model.Category;
import com.ralrelia.jewelryshop.model.Product;

import java.util.ArrayList;
import java.util.List;

public class TwinsProductFragment extends ProductListFragment implements ProductListCallback {

    protected Category category;

    public static TwinsProductFragment newInstance(Bundle data) {
        TwinsProductFragment fragment = new TwinsProductFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void loadData() {
        // No request is made until a promotion item is set.
        if (promotionItem != null) {
            requester.getGoodsListByActiveId(promotionItem.cateId,
                    promotionItem.activeId, page, this);
        }

    }

    @Override
    protected final void showProducts(List<Product> products) {
        listView.onRefreshComplete();

        List<TypedItemProvider> items = new ArrayList<>(products != null ? products.size() : 0);

        // The extra header item is added only for that category id, and only on the first page.
        if (category != null && page == 1 && category.id == 6) {
            items.add(new TodayUpdateProvider());
        }

        if (products == null || products.size() <= 0) {
            if (page > 1) {
                showToast(getString(R.string.label_no_more_data));
            }
            // Scans existing rows so a refresh of an empty page one never adds a second no-product
            // row.
            boolean found = false;
            if (adapter.getCount() > 0) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    Object item = adapter.getItem(i);
                    if (item instanceof NoProductProvider) {
                        found = true;
                        break;
                    }
                }
            }

            if (page == 1 && !found && category != null) {
                // placeholder product backing the "no product" item
                Product p = new Product();
                p.goodsId = Integer.MIN_VALUE;
                NoProductProvider provider = new NoProductProvider(p);
                items.add(provider);
                adapter.addItems(items);
                adapter.notifyDataSetChanged();
            }

            // Steps page back by one, since this page returned nothing.
            decrementPage();
            if (adapter.getCount() == 0) {
                adapter.notifyDataSetChanged();
            }
            return;
        }

        int num = products.size();
        TwinsProductItem last = null;
        if (adapter.getCount() > 0) {
            Object temp = adapter.getItem(adapter.getCount() - 1);
            if (temp instanceof TwinsProductItem) {
                last = (TwinsProductItem) temp;
            }
        }

        // fill the free slot of the last row first, then group the rest in pairs
        int index = 0;
        // Example: the adapter ends with a one-product row and five products arrive; product 1
        // fills that row, then products 2–3 and 4–5 become two new rows.
        if (last != null && last.hasOddCount()) {
            last.addProduct(products.get(index++));
        }
        for (; index < num; index += 2) {
            List<Product> subProducts = new ArrayList<>(2);
            subProducts.add(products.get(index));
            // With an odd remainder the last product gets a row of its own, which the next page
            // fills through hasOddCount.
            if (index + 1 >= num) {
                TwinsProductItem item = new TwinsProductItem(subProducts);
                item.setListener(itemListener);
                items.add(item);
                break;
            }
            subProducts.add(products.get(index + 1));
            TwinsProductItem item = new TwinsProductItem(subProducts);
            item.setListener(itemListener);
            items.add(item);
        }

        adapter.addItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            // Without arguments category stays null, which skips both the header item and the
            // no-product row.
            category = (Category) data.getSerializable("com.ralrelia.jewelryshop.Category");
        }
    }
}
