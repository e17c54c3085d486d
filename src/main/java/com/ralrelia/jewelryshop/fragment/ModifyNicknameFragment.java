/*
 * Lets the user edit a nickname and send it with ShopApi.changeNickName. The clear icon gets a
 * ClearNicknameClickListener that holds this fragment. onDataRefresh trims the input and shows an
 * alert if it is empty, or sends it with this fragment as the callback. A successful result goes
 * to SaveNicknameRunnable on the UI thread, and errors go to showMessageAsync.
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

public class ModifyNicknameFragment extends BaseFragment implements ShopApi.TextResultCallback {
    /**
     * Package-visible, so helper classes in this package such as the clear listener can reach it.
     */
    EditText nicknameInput;
    protected ShopApi presenter;

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_modify_nickname, container, false);
        nicknameInput = (EditText) rootView.findViewById(R.id.et_shop);
        rootView.findViewById(R.id.iv_clear).setOnClickListener(new ClearNicknameClickListener(this));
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
        // Posted only while an activity is attached, so a late result after detach is dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new SaveNicknameRunnable(this, shopName));
        }
    }

    @Override
    protected final void onDataRefresh() {
        // The trimmed text is both checked and sent, so surrounding spaces never reach the server,
        // and input of only spaces alerts instead.
        String name = nicknameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showAlert(getString(R.string.label_input_nickname));
        } else {
            // The ShopApi is made once on the first submit and reused afterwards.
            if (presenter == null) {
                presenter = new ShopApi();
            }
            presenter.changeNickName(name, this);
        }
    }

    @Override
    protected final boolean hasHeadAction() {
        return true;
    }
}
