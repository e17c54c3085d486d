/*
 * Applies an income response to the promotion tab: it stops the refresh, stores both figures on
 * the fragment and shows each one through the same money format string.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.R;

import org.json.JSONObject;

final class PromotionTabIncomeRunnable implements Runnable {
  final PromotionTabFragment fragment;
  final JSONObject json;

  PromotionTabIncomeRunnable(PromotionTabFragment fragment, JSONObject result) {
    this.fragment = fragment;
    this.json = result;
  }

  @Override
  public final void run() {
    try {
      // The refresh is stopped first, so it ends even if the parsing below throws.
      this.fragment.stopRefreshing();
      // getDouble throws on a missing or non-numeric key, and the empty catch then leaves that
      // figure and each later one unchanged; for example, a missing increaseMoney keeps the old
      // amount while the income still updates.
      this.fragment.income = this.json.getDouble("accruingAmounts");
      this.fragment.totalIncomeText.setText(String.format(
              this.fragment.getString(R.string.label_income_money),
              Double.valueOf(this.fragment.income)));
      this.fragment.amount = this.json.getDouble("increaseMoney");
      this.fragment.withdrawMoneyText.setText(String.format(
              this.fragment.getString(R.string.label_income_money),
              Double.valueOf(this.fragment.amount)));
    } catch (Exception e) {
    }
  }
}
