/*
 * Base list adapter that gets one LayoutInflater from the given context when it is built and gives
 * it to subclasses through getInflater.
 */
package com.ralrelia.jewelryshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

public abstract class InflaterBaseAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	public InflaterBaseAdapter(final Context context) {
		inflater = LayoutInflater.from(context);
	}

	protected final LayoutInflater getInflater() {
		return inflater;
	}

}
