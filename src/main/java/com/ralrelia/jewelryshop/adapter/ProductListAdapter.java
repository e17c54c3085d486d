/*
 * Shows a list of products. Position 0 uses a header layout that shows only a name; every other
 * position uses a product layout with an image, a price and an optional selection checkbox. The
 * checkbox writes its state back into the Product and reports it to the optional
 * ProductToggleListener, and tapping a product row opens its detail. Holders are stored as view
 * tags so recycled rows reuse them.
 */
package com.ralrelia.jewelryshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.listener.ProductToggleListener;
import com.ralrelia.jewelryshop.model.Product;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class ProductListAdapter extends InflaterBaseAdapter {
	/**
	 * This flag only controls whether the checkbox is visible. It does not refresh the list, so
	 * rows already bound change on the next bind.
	 */
	private boolean selectable = false;

	private List<Product> products = new ArrayList<Product>();
	private ProductViewHolder holder;

	/**
	 * It is package-private so SelectionClickListener can read it, and it may be null.
	 */
	ProductToggleListener selectionListener;

	public ProductListAdapter(Context context) {
		super(context);
	}

	public final void setSelectionListener(ProductToggleListener lister) {
		this.selectionListener = lister;
	}

	public final void addProducts(List<Product> products) {
		this.products.addAll(products);
	}

	public final void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public final void clearProducts() {
		this.products.clear();
	}

	@Override
	public final int getCount() {
		return products.size();
	}

	@Override
	public final Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getItemViewType(int position) {
		// Only the first row is type 0. With two view types declared, the list recycles views only
		// within the same type, so a convertView always matches this position's layout.
		if (position == 0) {
			return 0;
		}
		return 1;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);

		if (convertView == null) {
			holder = new ProductViewHolder();
			if (type == 0) {
				convertView = getInflater().inflate(R.layout.list_item_search_result_category, parent, false);
				holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			} else {
				convertView = getInflater().inflate(R.layout.list_item_search_result_new, parent, false);
				holder.name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.price = (TextView) convertView.findViewById(R.id.tv_price);
				holder.image = (ImageView) convertView.findViewById(R.id.iv_product);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_selector);
				// The row height is four thirds of half the screen width, with integer division at
				// each step. For a 1080 width: 540, then 180, then 720.
				convertView.getLayoutParams().height = ((BaseApplication.getInstance().getScreenWidth() / 2) / 3) * 4;
			}
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}

		Product product = products.get(position);

		// A type 0 row binds only the name and gets no click listener.
		if (product != null) {
			holder.name.setText(product.goodsName);

			if (type == 1) {
				String url = product.getMiddleImageUrl();
				ImageLoader.getInstance().displayImage(url, holder.image);

				String amount = String.format(getInflater().getContext().getString(R.string.label_money), product.marketPrice);
				holder.price.setText(String.valueOf(amount));

				// The checked state comes from the product on every bind, so a recycled checkbox
				// shows this product's value, and the new listener captures this product.
				holder.checkBox.setChecked(product.isSelected);
				holder.checkBox.setOnClickListener(new SelectionClickListener(this, product));
				if (selectable) {
					holder.checkBox.setVisibility(View.VISIBLE);
				} else {
					holder.checkBox.setVisibility(View.GONE);
				}

				convertView.setOnClickListener(new ProductClickListener(this, product));
			}

		}

		return convertView;
	}

	private static final class ProductViewHolder {
		private TextView name;
		private TextView price;
		private ImageView image;
		private CheckBox checkBox;
	}
}
