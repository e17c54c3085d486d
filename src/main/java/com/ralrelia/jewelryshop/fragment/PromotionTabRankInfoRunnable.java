/*
 * Stops the refresh and shows a rank dialog filled with the loaded rank info.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.RankInfo;
import com.ralrelia.jewelryshop.widget.RankDialog;

final class PromotionTabRankInfoRunnable implements Runnable {
  final PromotionTabFragment fragment;
  final RankInfo info;

  PromotionTabRankInfoRunnable(PromotionTabFragment fragment, RankInfo rankInfo) {
    this.fragment = fragment;
    this.info = rankInfo;
  }

  @Override
  public final void run() {
    this.fragment.stopRefreshing();
    RankDialog dialog = RankDialog.create(this.fragment.getActivity());
    dialog.setRankInfo(this.info);
    dialog.show();
    // refreshing works as a guard: a run that finds it false calls refreshView and sets it, and
    // while it stays true, runs only show the dialog.
    if (!this.fragment.refreshing) {
      this.fragment.refreshView();
      this.fragment.refreshing = true;
    }
  }
}
