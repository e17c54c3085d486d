/*
 * Shows the shop owner's info. The constructor creates the ShopApi, and createFragmentContent
 * binds the text views, shows a progress dialog and requests the owner info with this fragment as
 * callback. onLoaded dismisses the dialog and posts a ShopInfoUpdater with the result to the UI
 * thread. onError dismisses it and shows the message. An EventBus subscription lasts from onCreate
 * to onDestroy and lets a ValueIndexPair with index 19 replace the shown shop name.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.model.ShopOwnerInfo;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopInfoFragment extends BaseFragment implements
		ShopApi.ShopOwnerInfoCallback {

	/**
	 * These are package-private, so helpers in this package such as ShopInfoUpdater can reach
	 * them.
	 */
	TextView shopNameText, phoneText, certificationText;

	View shopNameRow;

	private ShopApi presenter;

	public ShopInfoFragment() {
		super();
		presenter = new ShopApi();
	}

	@Override
	protected final View createFragmentContent(LayoutInflater inflater,
			ViewGroup container, Bundle saved) {
		View rootView = inflater.inflate(R.layout.layout_shop_info, container,
				false);
		certificationText = (TextView) rootView
				.findViewById(R.id.tv_certification);
		phoneText = (TextView) rootView.findViewById(R.id.tv_phone);
		shopNameText = (TextView) rootView.findViewById(R.id.tv_shop_name);
		shopNameRow = rootView.findViewById(R.id.rl_shop_name);

		ProgressDialogs.showProgressWithoutText(getActivity());
		presenter.getShopOwnerInfo(this);

		return rootView;
	}

	@Override
	protected final String getTitle() {
		return getString(R.string.label_shop_info);
	}

	@Override
	public final void onLoaded(ShopOwnerInfo shopOwner) {
		dismissLoading();
		// A null activity means the fragment is detached, and the result is then dropped.
		if (null != getActivity()) {
			getActivity().runOnUiThread(new ShopInfoUpdater(this, shopOwner));
		}
	}

	@Override
	public final void onError(String message) {
		dismissLoading();
		showMessageAsync(message);
	}

	@Override
	public void onCreate(Bundle saved) {
		super.onCreate(saved);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEvent(ValueIndexPair bean) {
		// Null events and other indices are ignored. String.valueOf shows a null value as "null".
		if (bean != null && bean.index == 19) {
			String shopName = String.valueOf(bean.value);
			shopNameText.setText(shopName);
		}
	}
}
