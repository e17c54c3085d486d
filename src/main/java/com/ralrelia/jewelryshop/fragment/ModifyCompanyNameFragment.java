/*
 * Lets the user edit the shop's company name and send it through ShopApi. onDataRefresh trims the
 * input and shows an alert if it is empty. Otherwise it calls setShopCompanyName with this
 * fragment as the callback. A returned name is handed to ModifyCompanyNameRunnable on the UI
 * thread, and errors are shown with showMessageAsync.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.ShopApi;

public class ModifyCompanyNameFragment extends BaseFragment implements ShopApi.TextResultCallback {
    /**
     * Created on the first submit and reused for later ones.
     */
    protected ShopApi presenter;

    private EditText nameInput;

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_modify_company_name, container, false);
        nameInput = (EditText) rootView.findViewById(R.id.et_company);
        return rootView;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_edit);
    }

    @Override
    public final void onError(String message) {
        showMessageAsync(message);
    }

    @Override
    public final void onResult(String companyName) {
        // The runnable is posted only while the fragment is attached. A result that arrives after
        // detach is dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new ModifyCompanyNameRunnable(this, companyName));
        }
    }

    @Override
    protected final void onDataRefresh() {
        // Because of the trim, input of only spaces, such as "   ", becomes "" and raises the
        // alert instead of a request.
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showAlert(getString(R.string.label_input_company_name));
        } else {
            if (presenter == null) {
                presenter = new ShopApi();
            }
            presenter.setShopCompanyName(name, this);
        }
    }

    @Override
    protected final boolean hasHeadAction() {
        return true;
    }
}
