/*
 * Renders a fixed offline-consultant page item whose search button, through
 * ConsultantSearchClickListener, closes the held activity and posts the product's label on the
 * event bus.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.Product;

public final class ConsultantOfflineProvider implements ItemProvider {
    Product product;
    Activity activity;

    public ConsultantOfflineProvider(Product obj, Activity activity) {
        this.product = obj;
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent,
            LayoutInflater inflater) {
        View view = convertView;
        if (view == null) {
            // Inflated without a parent, so the layout root's own layout parameters are not
            // resolved against the list container.
            view = inflater.inflate(R.layout.page_item_consultant_offline, null, false);
        }
        View searchView = view.findViewById(R.id.btn_search);
        // A new listener is attached on every bind, replacing any listener left on a recycled
        // view.
        searchView.setOnClickListener(new ConsultantSearchClickListener(this));
        return view;
    }
}
