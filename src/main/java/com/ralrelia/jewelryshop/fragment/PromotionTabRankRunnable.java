package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.PromoterRank;

/**
 * Delivers a loaded rank to the fragment's static showPromoterRank when run.
 */
final class PromotionTabRankRunnable implements Runnable {
  final PromotionTabFragment fragment;
  final PromoterRank rank;

  PromotionTabRankRunnable(PromotionTabFragment fragment, PromoterRank rank) {
    this.fragment = fragment;
    this.rank = rank;
  }

  @Override
  public final void run() {
    PromotionTabFragment.showPromoterRank(this.fragment, this.rank);
  }
}
