/*
 * Shows a group of filter choices as child views inside one TagView row. At construction, each
 * FilterItem is wrapped in a FilterItemView. Every getView then rebuilds the TagView's children by
 * asking each wrapped item for a view.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.listener.FilterItemListener;
import com.ralrelia.jewelryshop.model.FilterItem;
import com.ralrelia.jewelryshop.widget.TagView;

import java.util.ArrayList;
import java.util.List;

public final class FilterGroupItem implements TypedItemProvider {
    private List<ListItem> items = new ArrayList<ListItem>();
    private FilterViewHolder holder;

    public FilterGroupItem(List<FilterItem> filterItems,
            FilterItemListener listener) {
        // filterItems must be non-null, and its order is the order in which the tags appear.
        for (int i = 0; i < filterItems.size(); i++) {
            FilterItem filterItem = filterItems.get(i);
            items.add(new FilterItemView(filterItem, listener));
        }
    }

    @Override
    public final int getViewType() {
        return 9;
    }

    @Override
    public final View getView(int position, View view, ViewGroup container,
            LayoutInflater inflater) {
        if (view == null) {
            view = inflater.inflate(R.layout.layout_filter_item, container,
                    false);
            holder = new FilterViewHolder(view);
        } else {
            // A recycled view whose tag is not a FilterViewHolder came from another layout, so a
            // new one is inflated instead.
            Object object = view.getTag();
            if (object instanceof FilterViewHolder) {
                holder = (FilterViewHolder) object;
            } else {
                view = inflater.inflate(R.layout.layout_filter_item,
                        container, false);
                holder = new FilterViewHolder(view);
            }
        }
        // With no items the old children are not cleared, so a recycled TagView keeps its previous
        // tags.
        if (items.size() > 0) {
            holder.tagView.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                ListItem item = items.get(i);
                // Each child gets its index as position, with a null view and container, so
                // nothing from the last bind is passed back for reuse.
                holder.tagView.addView(item.getView(i, null, null, inflater));
            }
        }
        return view;
    }

    private static final class FilterViewHolder {
        private TagView tagView;

        public FilterViewHolder(View root) {
            this.tagView = (TagView) root.findViewById(R.id.tagView);
            root.setTag(this);
        }
    }
}
