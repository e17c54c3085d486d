/*
 * Adapts a string array, plus an optional trailing cancel label, into rows for the menu dialog. A
 * parallel types array picks each row's layout: 0 for a plain item, 3 for the cancel row, and 1 or
 * 2 for the special layout. Each view caches its TextView and type in a MenuViewHolder tag.
 */
package com.ralrelia.jewelryshop.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class MenuAdapter extends BaseAdapter {
	private List<String> items;
	private boolean firstItemDisabled;
	private Context context;
	private int[] types;

	public MenuAdapter(Context context, String[] items, String cancelBtnText) {
		firstItemDisabled = false;
		this.items = new ArrayList<String>();
		if (items != null && items.length > 0)
			this.items.addAll(Arrays.asList(items));
		// types is sized three entries past the items, so index items.size() exists for the cancel
		// marker, and every other entry stays 0. With items {"A","B"}, types has length 5 and
		// types[2] becomes 3.
		types = new int[this.items.size() + 3];
		this.context = context;
		if (cancelBtnText != null && !cancelBtnText.equals("")) {
			types[this.items.size()] = 3;
			this.items.add(cancelBtnText);
		}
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
		return (long) position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		String title = (String) getItem(position);
		int viewType = types[position];
		MenuViewHolder holder = null;
		// A recycled view is reused only when its holder was built for the same type. Otherwise a
		// view with the matching layout is inflated.
		if ((convertView == null)
				|| (((MenuViewHolder) convertView.getTag()).viewType != viewType))

		{
			holder = new MenuViewHolder();
			if (viewType == 3)
				convertView = View.inflate(context,
						R.layout.alert_dialog_menu_list_layout_cancel, null);
			else if (viewType == 0)
				convertView = View.inflate(context,
						R.layout.alert_dialog_menu_list_layout, null);
			else if (viewType == 2 || viewType == 1)
				convertView = View.inflate(context,
						R.layout.alert_dialog_menu_list_layout_special, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.popup_text);
			holder.viewType = viewType;
			convertView.setTag(holder);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
		}
		holder.textView.setText(title);
		return convertView;
	}

	@Override
	public final boolean isEnabled(int position) {
		if (position == 0 && firstItemDisabled)
			return false;
		else
			return super.isEnabled(position);
	}

	static final class MenuViewHolder {
		TextView textView;
		int viewType;

		MenuViewHolder() {
		}
	}
}
