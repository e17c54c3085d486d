/*
 * Backs a list with a mutable list of ListItem objects, each of which builds its own row view, so
 * rows of different kinds can share one list. Only removeItem refreshes the list; after adding or
 * clearing, callers must call notifyDataSetChanged themselves.
 */
package com.ralrelia.jewelryshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.adapter2.ListItem;

import java.util.ArrayList;
import java.util.List;

public final class DelegateAdapter extends InflaterBaseAdapter {

	private List<ListItem> items = new ArrayList<ListItem>();

	public DelegateAdapter(Context context) {
		super(context);
	}

	public final void removeItem(int index) {
		try {
			items.remove(index);
			notifyDataSetChanged();
		} catch (Exception e) {
			// invalid index is ignored
		}
	}

	/**
	 * This does not notify the list, so new items show only after the next refresh.
	 */
	public final void addItems(List<? extends ListItem> items) {
		this.items.addAll(items);
	}

	public final void clearItems() {
		this.items.clear();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is the position, so ids shift for every item after a removed one.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// each item builds its own view
		ListItem item = (ListItem) items.get(position);
		convertView = item.getView(position, convertView, parent, getInflater());

		return convertView;
	}

}
