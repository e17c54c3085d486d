/*
 * Reads "accruingAmounts" from a JSON response, stores it in totalIncome and shows it formatted
 * with the income label string. Any failure shows the data-fail alert instead.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.R;

import org.json.JSONObject;

final class IncomeMainAmountTask implements Runnable {
    final JSONObject json;
    final IncomeMainFragment fragment;

    IncomeMainAmountTask(IncomeMainFragment fragment, JSONObject json) {
        this.fragment = fragment;
        this.json = json;
    }

    @Override
    public final void run() {
        // If getDouble throws, because the key is missing or not numeric, totalIncome keeps its
        // old value. If only the formatting throws, the new amount is already stored.
        try {
            this.fragment.totalIncome = this.json.getDouble("accruingAmounts");
            this.fragment.totalIncomeView.setText(String.format(fragment.getString(R.string.label_income_money),
                    this.fragment.totalIncome));
        } catch (Exception e) {
            this.fragment.showAlert(this.fragment.getString(R.string.label_getting_data_fail));
        }
    }
}
