/*
 * Lets the user rename the shop through ShopApi.updateShopName. onDataRefresh trims the input,
 * shows an alert if it is empty, and otherwise sends the name with this fragment as the callback.
 * The returned name is passed to ModifyShopNameRunnable on the UI thread, and failures go to
 * showMessageAsync.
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

public class ModifyShopNameFragment extends BaseFragment implements ShopApi.TextResultCallback {
    /**
     * Created lazily on the first submit and kept for any later submits.
     */
    protected ShopApi presenter;

    private EditText shopNameInput;

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_modify_shop_name, container, false);
        shopNameInput = (EditText) rootView.findViewById(R.id.et_shop);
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
    public final void onResult(String shopName) {
        // Posted only while an activity is attached. Without that check, a result arriving after
        // detach would hit a null activity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new ModifyShopNameRunnable(this, shopName));
        }
    }

    @Override
    protected final void onDataRefresh() {
        // Trimming first means an entry of only spaces fails the isEmpty test and shows the alert.
        String name = shopNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showAlert(getString(R.string.label_input_shop_name));
        } else {
            if (presenter == null) {
                presenter = new ShopApi();
            }
            presenter.updateShopName(name, this);
        }
    }

    @Override
    protected final boolean hasHeadAction() {
        return true;
    }
}
