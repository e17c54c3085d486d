/*
 * Binds a guide page to a single image, taken either from a drawable resource or from a remote URL
 * depending on the product's imgUrl.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.Product;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ProductGuideProvider implements ItemProvider {
    private static final class ProductGuideHolder {
        private ImageView imageView;
    }

    private ProductGuideHolder holder;

    private Product product;

    public ProductGuideProvider(Product obj) {
        this.product = obj;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent,
            LayoutInflater inflater) {
        View view = convertView;
        if (view == null) {
            holder = new ProductGuideHolder();
            view = inflater.inflate(R.layout.page_guide_item, parent, false);
            holder.imageView = (ImageView) view.findViewById(R.id.iv_product);
            view.setTag(holder);
        } else {
            // Recycled views are assumed to carry a ProductGuideHolder tag.
            holder = (ProductGuideHolder) view.getTag();
        }
        // product must be non-null. An imgUrl made only of digits, e.g. "12345", is parsed as a
        // resource id; anything else, including empty or null, goes to the image loader.
        if (!TextUtils.isEmpty(product.imgUrl) && TextUtils.isDigitsOnly(product.imgUrl)) {
            int resId = Integer.parseInt(product.imgUrl);
            holder.imageView.setImageResource(resId);
        } else {
            ImageLoader.getInstance().displayImage(product.imgUrl, holder.imageView);
        }
        return view;
    }
}
