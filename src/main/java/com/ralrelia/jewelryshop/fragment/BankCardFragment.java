/*
 * Shows a bank-card screen whose one row sends its clicks to BankCardClickListener, which is given
 * this fragment. requestPayConfig creates an OrderApi the first time it is needed, shows a
 * progress dialog and asks for a config. All three callbacks close the dialog. A loaded config
 * goes to BankCardBindTask and an empty reply goes to BankCardRefreshTask, both posted to the UI
 * thread, while an error is shown as a message.
 */
package com.ralrelia.jewelryshop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.OrderApi;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

import org.json.JSONObject;

public class BankCardFragment extends BaseYjfFragment implements OrderApi.PayConfigListener {
    OrderApi orderApi;

    static void requestPayConfig(BankCardFragment fragment) {
        // Created on the first request and reused for later ones.
        if (fragment.orderApi == null) {
            fragment.orderApi = new OrderApi();
        }
        ProgressDialogs.showProgress(fragment.getActivity());
        fragment.orderApi.getYjfConfigInfo(fragment);
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_bank_card, container, false);

        view.findViewById(R.id.rl_yijipay).setOnClickListener(new BankCardClickListener(this));

        return view;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_bank_card);
    }

    @Override
    public final void onError(String message) {
        dismissLoading();
        showMessageAsync(message);
    }

    @Override
    public final void onConfigLoaded(JSONObject json) {
        dismissLoading();
        // Skipped when the fragment is detached, because getActivity then returns null.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new BankCardBindTask(this, json));
        }
    }

    @Override
    public final void onNoData() {
        dismissLoading();
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new BankCardRefreshTask(this));
        }
    }
}
