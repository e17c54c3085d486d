/*
 * Confirms a finished withdrawal by showing the amount from the "money" argument, which
 * WithdrawFragment sends in yuan. Its only button finishes the activity.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;

public class WithdrawSuccessFragment extends BaseFragment {

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_withdraw_success, container, false);
        Bundle bundle = getArguments();
        // Without arguments the tips text keeps the layout's default.
        if (bundle != null) {
            double money = bundle.getDouble("money");
            TextView tips = (TextView) rootView.findViewById(R.id.tv_tips);
            tips.setText(String.format(getString(R.string.label_withdraw_success_tips), money));
        }

        rootView.findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
        return rootView;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_upload_success);
    }

    @Override
    protected final boolean isBackEnabled() {
        return false;
    }
}
