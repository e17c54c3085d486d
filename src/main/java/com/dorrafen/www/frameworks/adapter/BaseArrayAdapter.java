/*
 * Passes the list straight to ArrayAdapter with resource id 0 and looks up a LayoutInflater from
 * the context once, at construction.
 */
package com.dorrafen.www.frameworks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.List;

public abstract class BaseArrayAdapter<T> extends ArrayAdapter<T> {

    private LayoutInflater inflater;

    public BaseArrayAdapter(Context context, List<T> data) {
        super(context, 0, data);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

}
