/*
 * Builds a list row for one SearchCondition: an image loaded by URL into a parallax view, a
 * two-line caption of style and English name, and a click that opens the shop tab. On a fresh row,
 * the layout is inflated once and a CategoryViewHolder is stored in the view's tag, so recycled
 * rows skip the child lookups.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.SearchCondition;
import com.ralrelia.jewelryshop.parallax.ParallaxImageView;
import com.ralrelia.jewelryshop.parallax.ParallaxItem;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class CategoryItem implements ListItem {
    /**
     * Package-visible so CategorySearchClickListener can read cateName and style at click time.
     * When it is null, a recycled row keeps the content and listener it had before.
     */
    SearchCondition searchCondition;

    public CategoryItem(SearchCondition searchCondition) {
        this.searchCondition = searchCondition;
    }

    @Override
    public final View getView(int position, View view, ViewGroup container,
            LayoutInflater inflater) {
        CategoryViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_category, container,
                    false);
            holder = new CategoryViewHolder();
            holder.testTextView = (TextView) view.findViewById(R.id.testText);
            holder.itemView = view;

            ParallaxImageView parallaxImage = (ParallaxImageView) view
                    .findViewById(R.id.parallaxImageView);

            // Registers the image with the ParallaxItem holder; later lines reach it only through
            // getParallaxImage.
            holder.attach(parallaxImage);
            view.setTag(holder);
        } else {
            holder = (CategoryViewHolder) view.getTag();
        }
        if (searchCondition != null) {
            ImageLoader.getInstance().displayImage(searchCondition.imageUrl,
                    holder.getParallaxImage(), BaseApplication.getDefaultImageOptions());
            // For style Ring and enName Rings, the caption reads Ring on the first line and Rings
            // on the second.
            String str = String.format("%s\n%s", searchCondition.style,
                    searchCondition.enName);
            holder.testTextView.setText(str);
            view.setOnClickListener(new CategorySearchClickListener(this,
                    position, inflater));
        }
        // Runs on every bind, including when searchCondition is null.
        holder.getParallaxImage().requestUpdate();
        return view;
    }

    static final class CategoryViewHolder extends ParallaxItem {
        private TextView testTextView;
    }
}
