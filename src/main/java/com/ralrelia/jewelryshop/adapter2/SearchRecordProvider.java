/*
 * Binds a Product from search records to a row with image, name, market price and consultant
 * recommendation, and gives its check button a SearchRecordCheckClickListener for product detail.
 * Views are cached in a holder kept in the row's tag, and a null product leaves the recycled row's
 * content untouched.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.Product;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class SearchRecordProvider implements ItemProvider {
    private static final class SearchRecordHolder {
        private TextView checkView;
        private ImageView imageView;
        private TextView nameView;
        private TextView priceView;
        private TextView recommendView;

    }

    private SearchRecordHolder holder;

    Product product;

    public SearchRecordProvider(Product obj) {
        this.product = obj;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent,
            LayoutInflater inflater) {
        View view = convertView;
        if (view == null) {
            holder = new SearchRecordHolder();
            view = inflater.inflate(R.layout.page_item_search_record, parent, false);
            holder.checkView = (TextView) view.findViewById(R.id.tv_check);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.priceView = (TextView) view.findViewById(R.id.tv_price);
            holder.imageView = (ImageView) view.findViewById(R.id.iv_product);
            holder.recommendView = (TextView) view.findViewById(R.id.tv_recommend);
            view.setTag(holder);
        } else {
            // Assumes the recycled view came from this layout.
            holder = (SearchRecordHolder) view.getTag();
        }
        Product obj = this.product;
        if (obj != null) {
            String url = obj.imgUrl;
            // Falls back to the first of imageUrls when imgUrl is null or empty; with no usable
            // entry the loader receives the empty or null url.
            if (TextUtils.isEmpty(url)) {
                if (this.product.imageUrls != null && this.product.imageUrls.length > 0) {
                    url = this.product.imageUrls[0];
                }
            }
            ImageLoader.getInstance().displayImage(url, holder.imageView);
            holder.nameView.setText(this.product.goodsName);
            Context context = inflater.getContext();
            String price = String.format(context.getString(R.string.label_money),
                    this.product.marketPrice);
            // String.valueOf on the already formatted string passes it through unchanged.
            holder.priceView.setText(String.valueOf(price));
            String recommendName = String.format(
                    context.getString(R.string.label_consultant_recommend),
                    this.product.consultantName);
            holder.recommendView.setText(recommendName);
            // Only the check button gets a listener; this provider sets none on the row itself.
            holder.checkView.setOnClickListener(new SearchRecordCheckClickListener(this, inflater));
        }
        return view;
    }
}
