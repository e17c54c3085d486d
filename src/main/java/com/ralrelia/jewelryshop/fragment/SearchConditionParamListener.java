/*
 * Records each changed search condition in the fragment's filterValues map; a later change to the
 * same key overwrites the earlier value.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.widget.SearchConditionButton;

final class SearchConditionParamListener implements SearchConditionButton.ConditionChangeListener {
  final SearchConditionFragment fragment;

  SearchConditionParamListener(SearchConditionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onConditionChanged(String key, String value) {
    this.fragment.filterValues.put(key, value);
  }
}
