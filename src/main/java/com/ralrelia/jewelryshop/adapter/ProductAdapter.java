package com.ralrelia.jewelryshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.adapter2.TypedItemProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter where each item supplies its own view and view type.
 */
public final class ProductAdapter extends InflaterBaseAdapter {
	private int viewTypeCount = 1;
	private List<TypedItemProvider> items = new ArrayList<TypedItemProvider>();

	public ProductAdapter(Context context) {
		super(context);
		// Fixed at 15 view types, so every getViewType must return a value from 0 to 14.
		viewTypeCount = 15;
		if (viewTypeCount <= 0) {
			viewTypeCount = 1;
		}
	}

	/**
	 * Inserting shifts every later item, and its id, up by one.
	 */
	public final void addItem(int index, TypedItemProvider item) {
		items.add(index, item);
	}

	public final void addItem(TypedItemProvider item) {
		items.add(item);
	}

	/**
	 * Items are added to the adapter's own list. Callers must notify changes themselves.
	 */
	public final void addItems(List<TypedItemProvider> items) {
		this.items.addAll(items);
	}

	public final void clearItems() {
		this.items.clear();
	}

	/**
	 * How many items are in the data set represented by this Adapter.
	 * 
	 * @return Count of items.
	 */
	@Override
	public final int getCount() {
		return items.size();
	}

	/**
	 * Get the data item associated with the specified position in the data set.
	 * 
	 * @param position
	 *            Position of the item whose data we want within the adapter's
	 *            data set.
	 * @return The data at the specified position.
	 */
	@Override
	public final Object getItem(int position) {
		// A position past the end returns null instead of throwing, but a negative position still
		// throws.
		return position >= items.size() ? null : items.get(position);
	}

	/**
	 * Get the row id associated with the specified position in the list.
	 * 
	 * @param position
	 *            The position of the item within the adapter's data set whose
	 *            row id we want.
	 * @return The id of the item at the specified position.
	 */
	@Override
	public final long getItemId(int position) {
		// Ids are positions, so they change whenever items are inserted or removed.
		return position;
	}

	/**
	 * Get the type of View that will be created by getView(int, View,
	 * ViewGroup) for the specified item.
	 * 
	 * @param position
	 *            The position of the item within the adapter's data set whose
	 *            view type we want.
	 * @return An integer representing the type of View. Two Views should share
	 *         the same type if one can be converted to the other in getView().
	 *         Note: Integers must be in the range 0 to getViewTypeCount() - 1.
	 *         IGNORE_ITEM_VIEW_TYPE can also be returned.
	 * @see #IGNORE_ITEM_VIEW_TYPE
	 */
	@Override
	public final int getItemViewType(int position) {
		// Unlike getItem, this throws for a position past the end.
		return items.get(position).getViewType();
	}

	/**
	 * Get a View that displays the data at the specified position in the data
	 * set. You can either create a View manually or inflate it from an XML
	 * layout file. When the View is inflated, the parent View (GridView,
	 * ListView...) will apply layout parameters defined in the view's XML file.
	 * 
	 * You can make use of the convertView to have better performance. By
	 * converting an inflated view (typically, inflated with
	 * {@link LayoutInflater}), the adapter won't have to inflate everytime a
	 * view is requested. Even better, converting a findViewById() result could
	 * bring a significantly better result.
	 * 
	 * When convertView is not null, you should make sure the view is
	 * well-formed before using it. It could happen, for instance, that you
	 * inflated a wrong layout file (or even nothing at all).
	 * 
	 * When convertView is null, a new view must be created. By using the
	 * setTag(int, Object) method, the adapter can add meaningful information to
	 * the view. Subsequent inflations can use getTag(int) to quickly access the
	 * views that need to be modified.
	 * 
	 * @param position
	 *            The position of the item within the adapter's data set of the
	 *            item whose view we want.
	 * @param convertView
	 *            The old view to reuse, if possible. Note: You should check
	 *            that this view is non-null and of an appropriate type before
	 *            using. If it is not possible to convert this view to display
	 *            the correct data, this method can create a new view. Heterogeneous
	 *            lists can specify their number of view types, so that this
	 *            View is always of the right type (see {@link #getViewTypeCount}).
	 * @param parent
	 *            The parent that this view will eventually be attached to.
	 * @return A View corresponding to the data at the specified position.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView goes straight to the item, which must check that the view suits its type.
		return items.get(position).getView(position, convertView, parent, getInflater());
	}

	/**
	 * <p>
	 * Returns the number of types of Views that will be created by
	 * {@link #getView}. Each type represents a set of views that can be
	 * converted in {@link #getView}. If the adapter always returns the same
	 * type of View for all items, this method should return 1.
	 * </p>
	 * 
	 * <p>
	 * This method will only be called when the adapter is set on the
	 * {@link AdapterView}.
	 * </p>
	 * 
	 * @return The number of types Views that will be created by this adapter
	 */
	@Override
	public final int getViewTypeCount() {
		return viewTypeCount;
	}

}
