/*
 * Runnable that, when run, passes a loaded list of promotion items to the tab fragment's
 * showPromotionItems.
 */
package com.ralrelia.jewelryshop.fragment;

import java.util.List;

final class PromotionTabBindListRunnable implements Runnable {
  final PromotionTabFragment fragment;
  final List items;

  PromotionTabBindListRunnable(PromotionTabFragment fragment, List values) {
    this.fragment = fragment;
    this.items = values;
  }

  @Override
  public final void run() {
    this.fragment.showPromotionItems(this.items);
  }
}
