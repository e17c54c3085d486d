/*
 * Binds one Product into a card of a SlideCardGroup strip with cover, play icon, name and price,
 * and attaches a TypeClickListener built from this item and the inflater. The holder is created on
 * first inflation and read back from the tag otherwise.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.Product;

public final class SlideProductItem implements ListItem {

    /**
     * Set through setPosition; SlideCardGroup fills it with the group's type, not a list index.
     */
    int position;
    private Product product;
    private SlideProductViewHolder holder;

    public SlideProductItem(Product product) {
        this.product = product;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
        if (convertView == null) {
            holder = new SlideProductViewHolder();
            convertView = inflater.inflate(R.layout.page_slide_product, parent, false);
            holder.cover = (ImageView) convertView.findViewById(R.id.iv_product);
            holder.playButton = (ImageView) convertView.findViewById(R.id.iv_play);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (SlideProductViewHolder) convertView.getTag();
        }
        // With a null product, the card keeps its layout defaults and gets no click listener.
        if (product != null) {
            holder.nameText.setText(product.goodsName);
            // The play icon is made visible before loading and is passed to
            // BaseApplication.displayImage together with the cover.
            holder.playButton.setVisibility(View.VISIBLE);
            BaseApplication.displayImage(product.getMiddleImageUrl(), holder.cover, holder.playButton, false);
            // label_money is filled with marketPrice as a format string.
            String content = inflater.getContext().getResources().getString(R.string.label_money);
            content = String.format(content, product.marketPrice);
            holder.priceText.setText(content);
            convertView.setOnClickListener(new TypeClickListener(this, inflater));
        }
        return convertView;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    private static final class SlideProductViewHolder {

        private ImageView cover;
        private ImageView playButton;
        private TextView nameText;
        private TextView priceText;
    }
}
