package com.ralrelia.jewelryshop.widget;

import android.view.View;

import com.ralrelia.jewelryshop.model.PromotionItem;

final class RankClickListener implements View.OnClickListener{
	final RankDialog owner;
	RankClickListener(RankDialog owner){
		this.owner = owner;	
		
	}

	@Override
	public final void onClick(View v) {
		// The static field still points at the dismissed dialog, so its context stays readable for
		// opening rankInfo.url.
		RankDialog.dismissDialog();
		PromotionItem item = new PromotionItem();
		item.H5url = owner.rankInfo.url;
		item.name = owner.rankInfo.buttonText;
		item.setContext(RankDialog.dialog.getContext());
		item.onClick(null);
	}
}
