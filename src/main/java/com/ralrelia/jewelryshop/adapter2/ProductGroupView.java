/*
 * Renders one category's promotion group as a single list row that holds a nested product list.
 * The constructor wraps each PromotionItem in a PatchCardItem that shares the given
 * RefreshListener. getView fills a LinearLayoutForListView through a DelegateAdapter. The more
 * button, through ProductGroupClickListener, opens the full list for the category id captured at
 * construction.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter.DelegateAdapter;
import com.ralrelia.jewelryshop.listener.RefreshListener;
import com.ralrelia.jewelryshop.model.Category;
import com.ralrelia.jewelryshop.model.PromotionItem;
import com.ralrelia.jewelryshop.widget.LinearLayoutForListView;

import java.util.ArrayList;
import java.util.List;

public final class ProductGroupView implements TypedItemProvider {
    /**
     * Copied from category.id at construction and read by the more-button listener on click.
     */
    int categoryId;
    protected Category category;
    private List<ItemProvider> items = new ArrayList<>();
    private ProductGroupViewHolder holder;

    /**
     * category must not be null because its id is read at once, and items must not be null. An
     * empty list yields a group that shows only the more button.
     */
    public ProductGroupView(List<PromotionItem> items, RefreshListener listener, Category category) {
        this.category = category;
        this.categoryId = category.id;
        // Items are wrapped once, in input order, so every bind hands the same PatchCardItem
        // objects to the new adapter.
        for (int i = 0; i < items.size(); i++) {
            PatchCardItem item = new PatchCardItem(items.get(i));
            item.setListener(listener);
            this.items.add(item);
        }
    }

    @Override
    public final int getViewType() {
        return 4;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_patch_product, parent, false);
            holder = new ProductGroupViewHolder(convertView);
        } else {
            // Only a view tagged with this holder type is reused; any other recycled row is
            // replaced by a new inflation.
            Object tag = convertView.getTag();
            if (tag instanceof ProductGroupViewHolder) {
                holder = (ProductGroupViewHolder) tag;
            } else {
                convertView = inflater.inflate(R.layout.list_item_patch_product, parent, false);
                holder = new ProductGroupViewHolder(convertView);
            }
        }

        // The listener is set on every bind, even when the button ends up hidden.
        holder.moreButton.setOnClickListener(new ProductGroupClickListener(this, inflater));

        // Builds a fresh adapter on every bind. The more button is hidden whenever there is at
        // least one item. With no items the list is cleared and the more button is shown.
        if (items.size() > 0) {
            holder.productList.removeAllViews();
            DelegateAdapter adapter = new DelegateAdapter(inflater.getContext());
            adapter.addItems(items);
            holder.productList.setAdapter(adapter);
            holder.moreButton.setVisibility(View.GONE);
        } else {
            holder.productList.removeAllViews();
            holder.moreButton.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private static final class ProductGroupViewHolder {

        private LinearLayoutForListView productList;
        private View moreButton;

        public ProductGroupViewHolder(View convertView) {
            productList = (LinearLayoutForListView) convertView.findViewById(R.id.ll_product);
            moreButton = convertView.findViewById(R.id.ll_more);
            convertView.setTag(this);
        }
    }
}
