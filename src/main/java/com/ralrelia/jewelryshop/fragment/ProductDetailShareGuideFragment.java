/*
 * Shows a full-screen, headerless share guide that closes its activity on any tap and releases its
 * view when destroyed.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;

public class ProductDetailShareGuideFragment extends BaseFragment {

	private View guideView;
	
	
	@Override
	protected final View createFragmentContent(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		guideView = inflater.inflate(R.layout.layout_product_detail_share_guide, container, false);
		guideView.setOnClickListener(new ProductDetailShareGuideClickListener(this));
		return guideView;
	}

	/**
	 * A tap anywhere on the guide closes it.
	 */
	static void onGuideClick(ProductDetailShareGuideFragment fragment) {
		fragment.finishActivity();
	}

	@Override
	protected final boolean isHeaderVisible() {
		return false;
	}

	@Override
	public void onDestroy() {
		// Frees the guide view before the base class tears down.
		BaseApplication.releaseView(guideView);
		super.onDestroy();
	}

}
