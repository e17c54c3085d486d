/*
 * Binds one favorite entry to a row: its first image, name, amount, nickname, formatted price,
 * color plus size, and an optional phone strip that dials the number when tapped. The whole row
 * opens product detail through FavoriteProductClickListener. Child views are looked up once per
 * inflated row and cached in the tag.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.FavoriteItem;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class FavoriteProductItem implements ListItem {
    FavoriteItem favoriteItem;
    /**
     * Overwritten on every getView, so it only reflects the last bound row.
     */
    private FavoriteViewHolder holder;

    public FavoriteProductItem(FavoriteItem favoriteItem) {
        this.favoriteItem = favoriteItem;
    }

    @Override
    public final View getView(int position, View view, ViewGroup container,
            LayoutInflater inflater) {
        if (view == null) {
            holder = new FavoriteViewHolder();
            view = inflater.inflate(R.layout.list_item_favorite_product,
                    container, false);
            holder.descView = (TextView) view.findViewById(R.id.tv_desc);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.priceView = (TextView) view.findViewById(R.id.tv_money);
            holder.imageView = (ImageView) view.findViewById(R.id.iv_product);
            holder.orderNumberView = (TextView) view
                    .findViewById(R.id.tv_order_number);
            holder.countView = (TextView) view.findViewById(R.id.tv_count);
            holder.phoneView = (TextView) view.findViewById(R.id.tv_telephone);
            holder.phoneLayout = view.findViewById(R.id.ll_telephone);
            view.setTag(holder);
        } else {
            holder = (FavoriteViewHolder) view.getTag();
        }
        if (favoriteItem != null) {
            String[] urls = favoriteItem.imgUrls;
            // With a null or empty URL array the image view is left untouched, so a recycled row
            // can keep the previous entry's picture.
            if (urls != null && urls.length > 0) {
                ImageLoader.getInstance().displayImage(urls[0],
                        holder.imageView);
            }
            // The phone strip is hidden for a null or empty number. Otherwise it is shown and
            // given a listener that calls that number.
            if (TextUtils.isEmpty(favoriteItem.userPhoneNo)) {
                holder.phoneLayout.setVisibility(View.GONE);
            } else {
                holder.phoneLayout.setVisibility(View.VISIBLE);
                holder.phoneView.setText(favoriteItem.userPhoneNo);
                holder.phoneLayout.setOnClickListener(new PhoneCallClickListener(
                        this, inflater));
            }
            holder.nameView.setText(favoriteItem.goodsName);
            // For goodsAmount 3, the count reads X3.
            holder.countView.setText("X" + favoriteItem.goodsAmount);
            holder.orderNumberView.setText(favoriteItem.nickName);
            // price stays 0 when marketPrice cannot be parsed, because any exception is caught. A
            // value such as "12.5" becomes 12.5.
            double price = 0;
            try {
                price = Double.parseDouble(favoriteItem.marketPrice);
            } catch (Exception e) {
            }
            String symbol = inflater.getContext().getString(
                    R.string.label_money);
            // The label_money resource is used as the format pattern, with price as its single
            // argument.
            String moneyFormat = String.format(symbol, price);
            holder.priceView.setText(String.valueOf(moneyFormat));
            // Color and size are joined with no separator.
            holder.descView.setText(favoriteItem.color + favoriteItem.size);
            view.setOnClickListener(new FavoriteProductClickListener(this,
                    inflater));
        }
        return view;
    }

    private static final class FavoriteViewHolder {
        private ImageView imageView;
        private TextView nameView;
        private TextView descView;
        private TextView priceView;
        private TextView orderNumberView;
        private TextView countView;
        private View phoneLayout;
        private TextView phoneView;
    }
}
