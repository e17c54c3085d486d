/*
 * Builds, shows and returns a list menu dialog anchored to the bottom of the screen. The strings
 * go into a MenuAdapter, which appends a localized cancel row. A ListItemClickListener passes the
 * tapped row index to the caller's callback and dismisses the dialog. Tapping the cancel row
 * reports index strings.length.
 */
package com.ralrelia.jewelryshop.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralrelia.jewelryshop.R;

public final class ListDialogs {
	public interface ListDialogListener {
		public void onItemSelected(int index);
	}

	public static Dialog showListDialog(Context context, String[] strings,
			ListDialogListener callback) {
		String cancelButtonText = context.getString(R.string.label_cancel);

		Dialog dialog = new Dialog(context, R.style.MMTheme_DataSheet);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.alert_dialog_menu_layout, null);

		// A minimum width far beyond any screen stretches the menu to the widest width the dialog
		// window allows.
		layout.setMinimumWidth(10000);
		ListView listView = (ListView) layout.findViewById(R.id.content_list);
		MenuAdapter adapter = new MenuAdapter(context, strings, cancelButtonText);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ListItemClickListener(callback, dialog, listView));
		// The window attributes are changed before setContentView and show, so the menu first
		// appears pinned to the bottom edge.
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.x = 0;
		params.y = -1000;
		params.gravity = Gravity.BOTTOM;
		dialog.onWindowAttributesChanged(params);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(layout);
		dialog.show();
		return dialog;
	}

}
