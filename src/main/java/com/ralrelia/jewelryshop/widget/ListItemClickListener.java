/*
 * Forwards a tap on a list dialog row to the ListDialogListener, then dismisses the dialog and
 * gives focus back to the list.
 */
package com.ralrelia.jewelryshop.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {

	final ListDialogs.ListDialogListener callback;
	final String filter = null;
	final Dialog dialog;
	final ListView listView;
	
	ListItemClickListener(ListDialogs.ListDialogListener callback, Dialog dialog, ListView listView)
	{
		this.callback = callback;
		this.dialog = dialog;
		this.listView = listView;
	}

	@Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
		if (filter != null && !filter.equals("") && i - 1 >= 0) {
			callback.onItemSelected(i - 1);
			dialog.dismiss();
			listView.requestFocus();
		} else {
			// The adapter position goes straight through as the index. For a three-string menu,
			// tapping the cancel row at position 3 reports 3.
			callback.onItemSelected(i);
			dialog.dismiss();
			listView.requestFocus();
		}
	
	}
}
