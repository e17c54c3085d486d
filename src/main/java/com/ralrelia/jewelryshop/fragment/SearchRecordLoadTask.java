/*
 * Loads one page of saved search records from the product DAO in the background, then appends them
 * to the fragment's list.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.AsyncTask;

import com.ralrelia.jewelryshop.adapter2.ListItem;
import com.ralrelia.jewelryshop.adapter2.SearchRecordItem;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.storage.ProductDao;

import java.util.ArrayList;
import java.util.List;

final class SearchRecordLoadTask extends AsyncTask {
  final SearchRecordFragment fragment;

  SearchRecordLoadTask(SearchRecordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    List products;
    // A negative page, which an empty result at page 0 leaves as -10, is clamped to 0 before the
    // query.
    if (this.fragment.page < 0) {
      this.fragment.page = 0;
    }
    products = ProductDao.getInstance().queryPage(this.fragment.page);
    return products;
  }

  @Override
  protected final void onPostExecute(Object result) {
    List products = (List) result;
    this.fragment.listView.onRefreshComplete();
    if (products == null || products.size() <= 0) {
      // When no rows come back, page steps back by the 10 that pull-up added, for example from 30
      // to 20, so the next pull-up asks for 30 again; the refresh has already completed above.
      this.fragment.page -= 10;
      return;
    }
    List<ListItem> items = new ArrayList<>();
    for (int i = 0; i < products.size(); i++) {
      items.add(new SearchRecordItem((Product) products.get(i)));
    }
    fragment.adapter.addItems(items);
    fragment.adapter.notifyDataSetChanged();
  }
}
