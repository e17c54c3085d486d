/*
 * Opens product detail for a search-result row with the Product under the shared data key and a
 * fixed source type string; unlike the search-history listener, it sends no number.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrelia.jewelryshop.helper.Navigator;

final class SearchResultClickListener implements View.OnClickListener {

    final SearchResultItem owner;
    final LayoutInflater inflater;

    SearchResultClickListener(SearchResultItem owner, LayoutInflater inflater) {
        this.owner = owner;
        this.inflater = inflater;
    }

    @Override
    public final void onClick(View v) {
        Bundle data = new Bundle();
        data.putSerializable("com.ralrelia.jewelryshop.Data", owner.product);
        data.putString("type", "goods_from_search_results_page");
        Navigator.openProductDetail(inflater.getContext(), data);
    }
}
