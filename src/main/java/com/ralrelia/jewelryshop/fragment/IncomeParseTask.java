/*
 * Reads increaseMoney from a response into the withdraw main fragment and shows it formatted. If
 * the field is missing or not numeric, a data-failure alert is shown instead.
 */
package com.ralrelia.jewelryshop.fragment;

import org.json.JSONObject;

final class IncomeParseTask implements Runnable{

    final WithdrawMainFragment fragment;
    final JSONObject response;

    IncomeParseTask(WithdrawMainFragment fragment, JSONObject response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            // getDouble throws when the key is missing or not numeric, and the catch turns that
            // into the alert. In that case money keeps its old value.
            fragment.money = response.getDouble("increaseMoney");
            fragment.moneyView.setText(String.format(fragment.getString(com.ralrelia.jewelryshop.R.string.label_income_money), fragment.money));
        } catch (Exception e) {
            fragment.showAlert(fragment.getString(com.ralrelia.jewelryshop.R.string.label_getting_data_fail));
        }
    }
}
