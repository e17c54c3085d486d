/*
 * Shows a list of products as a horizontal strip of cards plus a "more" link. The constructor
 * wraps each Product in a SlideProductItem and stores the group's type in each one through
 * setPosition. getView rebuilds the strip's children on every bind, and the "more" link opens the
 * panic-buying screen with the same type through SlideMoreClickListener.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.Product;

import java.util.ArrayList;
import java.util.List;

public final class SlideCardGroup implements TypedItemProvider {

    private List<ListItem> items = new ArrayList<ListItem>();
    /**
     * Read by SlideMoreClickListener and sent as the type extra.
     */
    int type;
    private SlideCardViewHolder holder;

    public SlideCardGroup(List<Product> productList, int type) {
        this.type = type;
        for (int i = 0; i < productList.size(); i++) {
            SlideProductItem slideHolder = new SlideProductItem(productList.get(i));
            slideHolder.setPosition(type);
            items.add(slideHolder);
        }
    }

    @Override
    public final int getViewType() {
        return 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_slide_card, parent, false);
            holder = new SlideCardViewHolder(convertView);
        } else {
            // A recycled view of another item type lacks this holder tag, so it is replaced by a
            // new layout.
            Object tag = convertView.getTag();
            if (tag instanceof SlideCardViewHolder) {
                holder = (SlideCardViewHolder) tag;
            } else {
                convertView = inflater.inflate(R.layout.list_item_slide_card, parent, false);
                holder = new SlideCardViewHolder(convertView);
            }
        }
        holder.moreView.setOnClickListener(new SlideMoreClickListener(this, inflater));
        // With no items the container is not cleared, so a recycled view keeps its earlier cards.
        if (items.size() > 0) {
            holder.container.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                // Each card is inflated anew with a null convertView and a null parent.
                holder.container.addView(items.get(i).getView(position, null, null, inflater));
            }
        }
        return convertView;
    }

    private static final class SlideCardViewHolder {

        private LinearLayout container;
        private View moreView;

        public SlideCardViewHolder(View itemView) {
            container = (LinearLayout) itemView.findViewById(R.id.container);
            moreView = itemView.findViewById(R.id.ll_more);
            itemView.setTag(this);
        }
    }
}
