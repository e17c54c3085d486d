/*
 * Supplies a static no-product placeholder row with view type 3, re-inflating whenever the
 * recycled view belongs to another row type.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.Product;

public final class NoProductProvider implements TypedItemProvider {
    private static final class NoProductHolder {

        private View tipsView;

        /**
         * Registers itself as the view's tag so later binds can recognise a view inflated from
         * this layout.
         */
        public NoProductHolder(View view) {
            tipsView = view.findViewById(R.id.tv_tips);
            view.setTag(this);
        }

    }

    private NoProductHolder holder;

    private Product product;

    public NoProductProvider(Product obj) {
        this.product = obj;
    }

    @Override
    public final int getViewType() {
        // Constant type reported to the adapter for this row.
        return 3;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent,
            LayoutInflater inflater) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_no_product, parent, false);
            holder = new NoProductHolder(view);
        } else {
            Object object = view.getTag();
            // A null tag or a holder from another provider fails instanceof, so a fresh view is
            // inflated instead of reusing an incompatible one.
            if (object instanceof NoProductHolder) {
                holder = (NoProductHolder) object;
            } else {
                view = inflater.inflate(R.layout.list_item_no_product, parent, false);
                holder = new NoProductHolder(view);
            }
        }
        return view;
    }

}
