/*
 * Shows the details of one withdrawal record. The record arrives as a serializable argument and is
 * drawn at once. Its id is then sent to getWithdrawLogById, and onLoaded redraws the same views
 * from the server's copy. Without a record the page toasts a failure and finishes.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.model.WithdrawRecord;

public class WithdrawDetailFragment extends BaseFragment implements ShopApi.WithdrawRecordCallback {

    private ShopApi presenter = new ShopApi();
    private TextView moneyView;
    private TextView typeView;
    private TextView numberView;
    private TextView accountView;
    private TextView statusView;
    private TextView withdrawTimeView;
    private TextView personView;
    private TextView timeView;
    private TextView remarkView;

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_withdraw_detail, container, false);

        moneyView = (TextView) rootView.findViewById(R.id.tv_money);
        typeView = (TextView) rootView.findViewById(R.id.tv_type);
        numberView = (TextView) rootView.findViewById(R.id.tv_number);
        accountView = (TextView) rootView.findViewById(R.id.tv_account);
        statusView = (TextView) rootView.findViewById(R.id.tv_status);
        withdrawTimeView = (TextView) rootView.findViewById(R.id.tv_withdraw_time);
        personView = (TextView) rootView.findViewById(R.id.tv_person);
        timeView = (TextView) rootView.findViewById(R.id.tv_time);
        remarkView = (TextView) rootView.findViewById(R.id.tv_remark);

        // The "com.ralrelia.jewelryshop.Data" key must match the key the caller used when putting
        // the serialized WithdrawRecord.
        Bundle bundle = getArguments();
        WithdrawRecord record = null;
        if (bundle != null) {
            record = (WithdrawRecord) bundle.getSerializable("com.ralrelia.jewelryshop.Data");
        }
        if (record == null) {
            showToast(getString(R.string.label_fail_in_getting_data));
            // Returning after finishActivity still hands back the inflated view, just with empty
            // fields.
            finishActivity();
        } else {
            long id = record.id;
            // The request is sent before the argument copy is drawn, but its answer is applied
            // later on the UI thread, so the server's values end up on screen.
            presenter.getWithdrawLogById(id, this);
            showRecord(record);
        }

        return rootView;
    }

    /**
     * Fills each text view from a record, with the amount formatted through label_money; calling
     * it again simply overwrites the previous values.
     */
    final void showRecord(WithdrawRecord record) {
        moneyView.setText(String.format(getString(R.string.label_money), record.withdrawAmount));
        numberView.setText(record.paymentNo);
        accountView.setText(record.accountName);
        statusView.setText(record.withdrawResultZh);
        withdrawTimeView.setText(record.withdrawTimeStr);
        personView.setText(record.memberRealName);
        timeView.setText(record.paymentTime);
        remarkView.setText(record.remark);
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_withdraw_record);
    }

    @Override
    public final void onError(String message) {

    }

    @Override
    public final void onLoaded(final WithdrawRecord record) {
        // A null record or a detached fragment keeps the current values; otherwise the redraw is
        // posted to the UI thread.
        if (record != null && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRecord(record);
                }
            });

        }
    }
}
