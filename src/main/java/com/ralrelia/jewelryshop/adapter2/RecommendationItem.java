/*
 * Binds one PromotionItem into a recommendation page with an image, an optional title and a play
 * icon, and reports taps to a PromotionListener through RecommendationClickListener.
 * PromotionBanner calls disableTitle and setListener on each one right after building it.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.listener.PromotionListener;
import com.ralrelia.jewelryshop.model.PromotionItem;

public final class RecommendationItem implements ListItem {

    PromotionItem item;
    PromotionListener listener;
    /**
     * True by default; only disableTitle turns it off, and nothing turns it back on.
     */
    private boolean showTitle = true;
    private RecommendationViewHolder holder;

    public RecommendationItem(PromotionItem item) {
        this.item = item;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
        if (convertView == null) {
            holder = new RecommendationViewHolder();
            convertView = inflater.inflate(R.layout.page_recommendation, parent, false);
            holder.productImage = (ImageView) convertView.findViewById(R.id.iv_product);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.playButton = (ImageView) convertView.findViewById(R.id.iv_play);
            convertView.setTag(holder);
        } else {
            holder = (RecommendationViewHolder) convertView.getTag();
        }
        // With a null item, the recycled page keeps its previous contents.
        if (item != null) {
            // Visibility is set in both branches because a recycled view may carry the previous
            // item's state.
            if (showTitle) {
                holder.titleText.setText(item.name);
                holder.titleText.setVisibility(View.VISIBLE);
            } else {
                holder.titleText.setVisibility(View.GONE);
            }
            // An all-digit imgUrl names a drawable resource, so the play icon is hidden; other
            // values are passed, together with the play icon, to BaseApplication.displayImage.
            if (!TextUtils.isEmpty(item.imgUrl) && TextUtils.isDigitsOnly(item.imgUrl)) {
                holder.productImage.setImageResource(Integer.parseInt(item.imgUrl));
                holder.playButton.setVisibility(View.GONE);
            } else {
                holder.playButton.setVisibility(View.VISIBLE);
                BaseApplication.displayImage(item.imgUrl, holder.productImage, holder.playButton, false);
            }
            convertView.setOnClickListener(new RecommendationClickListener(this));
        }
        return convertView;
    }

    public final void disableTitle() {
        showTitle = false;
    }

    public final void setListener(PromotionListener listener) {
        this.listener = listener;
    }

    private static final class RecommendationViewHolder {

        private ImageView productImage;
        private ImageView playButton;
        private TextView titleText;
    }
}
