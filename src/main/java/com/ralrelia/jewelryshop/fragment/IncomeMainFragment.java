/*
 * Shows the account's total income above two rows that open the total-income and income-record
 * screens. Creating the view shows a progress dialog and requests account info, with this fragment
 * as the callback. onLoaded and onError both dismiss the loading indicator. While the fragment is
 * still attached, they post a task on the UI thread that applies the JSON result or shows the
 * error message.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

import org.json.JSONObject;

public class IncomeMainFragment extends BaseFragment implements View.OnClickListener, ShopApi.AccountInfoCallback {
    /**
     * One API object per fragment; this fragment is passed as its callback.
     */
    private ShopApi incomeApi = new ShopApi();
    /**
     * Package-private, so other classes in this package can reach it, including the tasks that are
     * given this fragment.
     */
    double totalIncome;
    TextView totalIncomeView;

    @Override
    protected final String getTitle() {
        return getString(R.string.label_income);
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_income_main, container, false);
        contentView.findViewById(R.id.rl_income).setOnClickListener(this);
        contentView.findViewById(R.id.rl_total_income).setOnClickListener(this);
        totalIncomeView = (TextView) contentView.findViewById(R.id.tv_total_income);
        // The dialog opened here is closed through dismissLoading in onLoaded or onError.
        ProgressDialogs.showProgressWithoutText(getActivity());
        incomeApi.getAccountInfo(this);
        return contentView;
    }

    @Override
    public final void onError(String error) {
        dismissLoading();
        // Loading is dismissed first, so it closes even when the fragment is detached; in that
        // case getActivity() is null and the error is dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new IncomeMainMessageTask(this, error));
        }
    }

    @Override
    public final void onLoaded(final JSONObject jsonObject) {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new IncomeMainAmountTask(this, jsonObject));
        }
    }

    @Override
    public void onClick(View v) {
        // Both targets open in CommonFragmentActivity by class name, with no arguments; any other
        // view id does nothing.
        switch (v.getId()) {
            case R.id.rl_total_income:
                CommonFragmentActivity.start(getActivity(), TotalIncomeFragment.class.getName(), null);
                break;
            case R.id.rl_income:
                CommonFragmentActivity.start(getActivity(), IncomeRecordFragment.class.getName(), null);
                break;
        }
    }
}
