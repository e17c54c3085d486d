/*
 * Binds one FilterItem into a recycled checkbox row and routes taps to a FilterItemListener
 * through FilterItemClickListener. On the first call getView inflates item_single_filter and
 * stores a holder in the view's tag; recycled views reuse that tag.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.listener.FilterItemListener;
import com.ralrelia.jewelryshop.model.FilterItem;

public final class FilterItemView implements ListItem {

    FilterItemListener listener;
    FilterItem filter;
    private FilterItemViewHolder holder;

    public FilterItemView(FilterItem filter, FilterItemListener listener) {
        this.filter = filter;
        this.listener = listener;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_single_filter, parent, false);

            holder = new FilterItemViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.btn_adpter_stock);
            convertView.setTag(holder);
        } else {
            holder = (FilterItemViewHolder) convertView.getTag();
        }
        // With a null filter, the recycled checkbox keeps the text and click listener of the item
        // it showed before.
        if (filter != null) {
            holder.checkBox.setText(filter.showName);
            // A new listener on each bind ties the click to this item rather than to the view's
            // earlier owner.
            holder.checkBox.setOnClickListener(new FilterItemClickListener(this));
        }
        return convertView;
    }

    private static final class FilterItemViewHolder {

        private CheckBox checkBox;
    }
}
