/*
 * Moves the indicator's ViewPager to the clicked tab's index. The clicked view must be a
 * TabPageIndicator.TabView, or the cast throws.
 */
package com.ralrelia.jewelryshop.widget;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
  final TabPageIndicator indicator;

  TabClickListener(final TabPageIndicator indicator2) {
    indicator = indicator2;
  }

  @Override
  public final void onClick(final View view) {
    final TabPageIndicator.TabView tabView = (TabPageIndicator.TabView) view;
    indicator.viewPager.getCurrentItem();
    final int newSelected = tabView.getIndex();
    indicator.viewPager.setCurrentItem(newSelected);
  }
}
