/*
 * Shows one income or expense record passed in the fragment arguments. It fills four text views at
 * once and then asks ShopApi for the same record by id. The reply arrives in onLoaded, which posts
 * IncomeDetailRecordTask to the UI thread. applyRecord is a static entry to the private
 * showRecord. The views must exist before showRecord runs, and both paths start in
 * createFragmentContent, so they do.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.model.IncomeRecord;

/**
 * 交易明细，一开始就把交易记录界面的对象传递了过来
 */
public class IncomeDetailFragment extends BaseFragment implements ShopApi.IncomeRecordCallback {
	
	private TextView amountText;
	private TextView typeText;
	private TextView numberText;
	private TextView timeText;
	
	private ShopApi presenter = new ShopApi();

	static void applyRecord(IncomeDetailFragment fragment, IncomeRecord record) {
		fragment.showRecord(record);
	}

	@Override
	protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View triggerView = inflater.inflate(R.layout.layout_income_detail, container, false);
		amountText = (TextView) triggerView.findViewById(R.id.tv_money);
		typeText = (TextView) triggerView.findViewById(R.id.tv_type);
		numberText = (TextView) triggerView.findViewById(R.id.tv_number);
		timeText = (TextView) triggerView.findViewById(R.id.tv_time);
		// The record comes from the arguments under the key "com.ralrelia.jewelryshop.Data". If the
		// arguments or the record are missing, a toast is shown and finishActivity is called.
		Bundle data = getArguments();
		IncomeRecord record = null;
		if (data != null) {
			record = (IncomeRecord) data.getSerializable("com.ralrelia.jewelryshop.Data");
		}
		// The passed record is shown first, so the screen has content before the network reply,
		// which then overwrites it.
		if (record != null) {
			long id = record.id;
			// Only the id is sent; the server's copy replaces all four displayed fields when it
			// arrives.
			presenter.getIncomeExpenseById(id, this);
			showRecord(record);
		} else {
			showToast(getString(R.string.label_fail_in_getting_data));
			finishActivity();
		}
		return triggerView;
	}

	@Override
	protected final String getTitle() {
		return getString(R.string.label_income_detail);
	}


	/**
	 * 显示记录内容
	 * 
	 * @param record
	 */
	private void showRecord(IncomeRecord record) {
		// 交易额
		amountText.setText(String.format(getString(R.string.label_money), record.amountYu));
		// 交易号
		numberText.setText(record.withdrawNo);
		// 交易类型
		typeText.setText(record.doTypeZh);
		// 交易时间
		timeText.setText(record.doTimeStr);

	}

	@Override
	public final void onError(String errorMessage) {
	}

	@Override
	public final void onLoaded(IncomeRecord record) {
		// A null record from the server leaves the values from the arguments on screen.
		if (record != null && getActivity() != null) {
			getActivity().runOnUiThread(new IncomeDetailRecordTask(this, record));
		}
	}
}
