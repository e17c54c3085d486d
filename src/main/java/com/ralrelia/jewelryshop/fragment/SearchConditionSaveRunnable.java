/*
 * Stores the loaded search conditions through the application instance, then applies the same list
 * to the fragment.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.BaseApplication;

import java.util.ArrayList;

final class SearchConditionSaveRunnable implements Runnable {
  final SearchConditionFragment fragment;
  final ArrayList conditions;

  SearchConditionSaveRunnable(SearchConditionFragment fragment, ArrayList values) {
    this.fragment = fragment;
    this.conditions = values;
  }

  @Override
  public final void run() {
    BaseApplication.getInstance().saveSearchConditions(this.conditions);
    SearchConditionFragment.applyLoadedConditions(this.fragment, this.conditions);
  }
}
