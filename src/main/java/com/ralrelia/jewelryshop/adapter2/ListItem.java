/*
 * Contract for a row that inflates or rebinds its own view; view may be null.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ListItem {
	View getView(int position, View view, ViewGroup container, LayoutInflater inflater);
}
