/*
 * Forwards row clicks to the fragment's onItemClicked using its item list; clicking position 3
 * yields items.get(2).
 */
package com.dorrafen.www.frameworks.ui;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener<T> implements AdapterView.OnItemClickListener {

	final BaseListFragment<T, ?, ?> f;
	ListItemClickListener(BaseListFragment<T, ?, ?> f) {
		this.f = f;
	}
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Offset by one for the list's loading header view
		T item = f.items.get(position - 1);
		f.onItemClicked(item);
	}
}
