/*
 * Shows and returns a bottom-anchored dialog of checkbox tags. The choices are a leading "no
 * limit" label followed by the given items, each inflated into its own view and added to a
 * TagView; any choice equal to defaultItem starts checked. Clicks go to TagCheckListener, which
 * passes the value to the callback and closes the dialog on check.
 */
package com.ralrelia.jewelryshop.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.listener.TextCallback;

public final class TagPickerDialog {
    public static Dialog showTagPicker(final Context context, final String[] items, final String defaultItem,
            final TextCallback listener) {
        final Dialog alertDialog = new Dialog(context, R.style.MMTheme_DataSheet);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_search_picker, null);
        view.setMinimumWidth(10000);

        final TagView tagView = (TagView) view.findViewById(R.id.tagView);

        // One extra slot holds the leading label, so 3 items give a 4-slot array with the items at
        // indexes 1 to 3.
        final String[] _items = new String[items.length + 1];
        final String tag_all = context.getResources().getString(R.string.label_no_limit);
        _items[0] = tag_all;
        System.arraycopy(items, 0, _items, 1, items.length);

        for (int i = 0; i < _items.length; i++) {

            final View v = LayoutInflater.from(context).inflate(R.layout.adapter_stock_item, null, false);
            final CheckBox tag = (CheckBox) v.findViewById(R.id.btn_adpter_stock);
            final String value = _items[i];
            tag.setText(value);
            // Every entry whose text equals defaultItem is pre-checked, including the leading
            // label; a null defaultItem checks none.
            if (value.equals(defaultItem)) {
                tag.setChecked(true);
            }

            tag.setOnClickListener(new TagCheckListener(listener, value, alertDialog));
            tagView.addView(v);
        }

        final WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = -1000;
        params.gravity = Gravity.BOTTOM;
        alertDialog.onWindowAttributesChanged(params);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setContentView(view);
        alertDialog.show();

        return alertDialog;
    }
}
