/*
 * Binds a Product from search results into a recycled row showing the image from
 * getMiddleImageUrl, name, price, description and vendor, and opens its detail screen on tap
 * through SearchResultClickListener. A view holder is created on first inflation and read back
 * from the tag for recycled rows.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.Product;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class SearchResultItem implements ListItem {

    /**
     * Package-visible so SearchResultClickListener can send it to the detail screen.
     */
    Product product;
    private SearchResultViewHolder holder;

    public SearchResultItem(Product product) {
        this.product = product;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
        if (convertView == null) {
            holder = new SearchResultViewHolder();
            convertView = inflater.inflate(R.layout.list_item_search_result, parent, false);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_product);
            holder.supplierText = (TextView) convertView.findViewById(R.id.tv_supplier);
            convertView.setTag(holder);
        } else {
            holder = (SearchResultViewHolder) convertView.getTag();
        }
        // A null product leaves a recycled row showing its previous item and listener.
        if (product != null) {
            String url = product.getMiddleImageUrl();
            ImageLoader.getInstance().displayImage(url, holder.image);
            holder.nameText.setText(product.goodsName);
            String price = inflater.getContext().getString(R.string.label_money);
            // label_money is used as a format string with marketPrice as its argument.
            price = String.format(price, product.marketPrice);
            holder.priceText.setText(String.valueOf(price));
            holder.descText.setText(product.subDescription);
            holder.supplierText.setText(product.vendorName);
            // A new listener on each bind ties the tap to this item's product.
            convertView.setOnClickListener(new SearchResultClickListener(this, inflater));
        }
        return convertView;
    }

    private static final class SearchResultViewHolder {

        private TextView nameText;
        private TextView priceText;
        private TextView descText;
        private TextView supplierText;
        private ImageView image;
    }
}
