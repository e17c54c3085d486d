/*
 * Binds a Promoter into a recycled list row showing avatar, nickname and earnings, and opens that
 * promoter's detail screen on tap through PromoterClickListener. The view holder is created on
 * first inflation and kept in the view's tag for later reuse.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.Promoter;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class PromoterItem implements ListItem {

    /**
     * Package-visible so PromoterClickListener can pass it to the detail screen.
     */
    Promoter promoter;
    private PromoterViewHolder holder;

    public PromoterItem(Promoter promoter) {
        this.promoter = promoter;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
        if (convertView == null) {
            holder = new PromoterViewHolder();
            convertView = inflater.inflate(R.layout.list_item_promoter, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_promoter);
            convertView.setTag(holder);
        } else {
            holder = (PromoterViewHolder) convertView.getTag();
        }
        // With a null promoter, a recycled row keeps its earlier contents and click listener.
        if (promoter != null) {
            String url = promoter.avatar;
            // The avatar is loaded with the application's avatar display options rather than
            // ImageLoader's defaults.
            ImageLoader.getInstance().displayImage(url, holder.avatar, BaseApplication.getAvatarOptions());
            holder.nameText.setText(promoter.nickname);
            String content = inflater.getContext().getString(R.string.label_promoter_earn_money);
            // label_promoter_earn_money is a format string that takes shoperEarnings as its
            // argument.
            content = String.format(content, promoter.shoperEarnings);
            holder.moneyText.setText(String.valueOf(content));
            convertView.setOnClickListener(new PromoterClickListener(this, inflater));
        }
        return convertView;
    }

    private static final class PromoterViewHolder {

        private TextView nameText;
        private TextView moneyText;
        private ImageView avatar;
    }
}
