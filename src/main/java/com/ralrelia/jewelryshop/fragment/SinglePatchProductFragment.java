package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter2.PromotionItemView;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.model.ShareObject;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

public class SinglePatchProductFragment extends
		TwinsProductFragment implements ShopApi.ShareObjectCallback {

	private ShopApi presenter;

	@Override
	protected final String getTitle() {
		// This falls back to the generic label while promotionItem is null.
		return promotionItem == null ? getString(R.string.label_promote_product) : promotionItem.name;
	}

	@Override
	public final void onLoaded(ShareObject obj) {
		shareObjectAsync(obj);
	}

	@Override
	protected final void onDataRefresh() {
		ProgressDialogs.showProgressWithoutText(getActivity());
		// presenter is created on first refresh. This relies on promotionItem being non-null, which
		// onCreate enforces by closing the activity otherwise.
		if (null == presenter) {
			presenter = new ShopApi();
		}
		presenter.getShareInfo(promotionItem.activeId, this);
	}

	@Override
	protected final boolean hasRightImage() {
		return true;
	}

	@Override
	protected final boolean isHeaderVisible() {
		return true;
	}

	/**
	 * The promotion item is added to the adapter before super.refresh runs.
	 */
	@Override
	protected final void refresh() {
		PromotionItemView temp = new PromotionItemView(promotionItem);
		temp.setListener(itemClickListener);
		adapter.addItem(temp);
		adapter.notifyDataSetChanged();
		super.refresh();
	}

	@Override
	protected final int getRightImageResId() {
		return R.mipmap.ic_web_share;
	}
	
	@Override
	public void onCreate(Bundle saved){
		super.onCreate(saved);
		// This is checked after super.onCreate. With no promotionItem, a toast is shown and the
		// hosting activity is finished.
		if(promotionItem == null){
			showToast("该成手商品不存在");
			this.finishActivity();
		}
	}
}
