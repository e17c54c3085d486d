/*
 * Reports a tag checkbox click to the TextCallback. Checking the box sends the tag's value and
 * dismisses the dialog; unchecking it sends an empty string and leaves the dialog open.
 */
package com.ralrelia.jewelryshop.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.ralrelia.jewelryshop.listener.TextCallback;

final class TagCheckListener implements View.OnClickListener {
  final TextCallback listener;
  final String value;
  final Dialog dialog;

  TagCheckListener(final TextCallback listener2, final String value2, final Dialog dialog2) {
    listener = listener2;
    value = value2;
    dialog = dialog2;
  }

  @Override
  public final void onClick(final View v) {
    if (((CheckBox) v).isChecked()) {
      if (listener != null) {
        listener.onTextEntered(value);
      }
      dialog.dismiss();
    } else {
      if (listener != null) {
        listener.onTextEntered("");
      }
    }
  }
}
