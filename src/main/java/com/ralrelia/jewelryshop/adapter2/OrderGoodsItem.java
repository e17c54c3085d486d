/*
 * Shows one ordered product as an image cell that ImageLoader fills from imgUrl, and reuses
 * recycled cells through a holder kept in the view tag. It also attaches an
 * OrderGoodsClickListener, which opens that order's detail.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.Promoter;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class OrderGoodsItem implements ItemProvider {
    Promoter.OrderGoods orderGoods;
    private OrderGoodsViewHolder holder;

    public OrderGoodsItem(Promoter.OrderGoods orderGoods) {
        this.orderGoods = orderGoods;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent,
                              LayoutInflater inflater) {

        if (convertView == null) {
            holder = new OrderGoodsViewHolder();
            // It is inflated with a null parent, so the root's layout attributes are not resolved
            // against a parent here.
            convertView = inflater.inflate(R.layout.grid_item_order_goods, null, false);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_product);
            convertView.setTag(holder);
        } else {
            holder = (OrderGoodsViewHolder) convertView.getTag();
        }

        // With a null orderGoods the recycled cell keeps its old image and click listener.
        if (orderGoods != null) {
            ImageLoader.getInstance().displayImage(orderGoods.imgUrl, holder.image);
            convertView.setOnClickListener(new OrderGoodsClickListener(this, inflater));
        }
        return convertView;
    }

    public static final class OrderGoodsViewHolder {
        public ImageView image;
    }
}
