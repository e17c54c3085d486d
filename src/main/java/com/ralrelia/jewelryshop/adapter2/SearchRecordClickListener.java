/*
 * Opens product detail for a search-history row, passing the Product under the shared data key, a
 * fixed source type string and the product's state as number. Product must be non-null;
 * SearchRecordItem only attaches this listener when it is.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrelia.jewelryshop.helper.Navigator;

final class SearchRecordClickListener implements View.OnClickListener {

    final SearchRecordItem owner;
    final LayoutInflater inflater;

    SearchRecordClickListener(SearchRecordItem owner, LayoutInflater inflater) {
        this.owner = owner;
        this.inflater = inflater;
    }

    @Override
    public final void onClick(View v) {
        Bundle data = new Bundle();
        data.putSerializable("com.ralrelia.jewelryshop.Data", owner.product);
        data.putString("type", "goods_from_video_pushing_page");
        data.putInt("number", owner.product.state);
        Navigator.openProductDetail(inflater.getContext(), data);
    }
}
