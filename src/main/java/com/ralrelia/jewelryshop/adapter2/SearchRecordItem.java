/*
 * Binds a previously searched Product into a recycled row with image, name, price, sale state and
 * search time, and opens its detail screen on tap through SearchRecordClickListener. The holder is
 * created on first inflation and kept in the view's tag.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.Product;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class SearchRecordItem implements ListItem {

    Product product;
    private SearchRecordViewHolder holder;

    public SearchRecordItem(Product product) {
        this.product = product;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
        if (convertView == null) {
            holder = new SearchRecordViewHolder();
            convertView = inflater.inflate(R.layout.list_item_search_record, parent, false);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_product);
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
            convertView.setTag(holder);
        } else {
            holder = (SearchRecordViewHolder) convertView.getTag();
        }
        // With a null product, a recycled row keeps its earlier contents and listener, and a new
        // row gets no click listener.
        if (product != null) {
            String imgUrl = product.imgUrl;
            // Falls back to the first entry of imageUrls when imgUrl is empty; if both are
            // missing, the empty or null value still goes to ImageLoader.
            if (TextUtils.isEmpty(imgUrl)) {
                String[] imageUrls = product.imageUrls;
                if (imageUrls != null && imageUrls.length > 0) {
                    imgUrl = imageUrls[0];
                }
            }
            // Only state 1 selects the second label; every other value, including 0 and negatives,
            // keeps this default.
            String state = "待上架";
            if (product.state == 1) {
                state = "在售";
            }
            holder.stateText.setText(state);
            ImageLoader.getInstance().displayImage(imgUrl, holder.image);
            holder.nameText.setText(product.goodsName);
            String price = inflater.getContext().getString(R.string.label_money);
            // label_money is a format string filled with marketPrice.
            price = String.format(price, product.marketPrice);
            holder.priceText.setText(String.valueOf(price));
            holder.timeText.setText(product.searchTime);
            convertView.setOnClickListener(new SearchRecordClickListener(this, inflater));
        }
        return convertView;
    }

    private static final class SearchRecordViewHolder {

        private TextView nameText;
        private TextView priceText;
        private TextView timeText;
        private TextView stateText;
        private ImageView image;
    }
}
