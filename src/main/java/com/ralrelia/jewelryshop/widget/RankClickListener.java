package com.ralrelia.jewelryshop.widget;

import android.content.Context;
import android.view.View;

import com.ralrelia.jewelryshop.model.PromotionItem;

final class RankClickListener implements View.OnClickListener{
	final RankDialog owner;
	RankClickListener(RankDialog owner){
		this.owner = owner;	
		
	}

	@Override
	public final void onClick(View v) {
		// The dialog's context is read before the dismiss clears the static field; it opens
		// rankInfo.url.
		Context context = RankDialog.dialog.getContext();
		RankDialog.dismissDialog();
		PromotionItem item = new PromotionItem();
		item.H5url = owner.rankInfo.url;
		item.name = owner.rankInfo.buttonText;
		item.setContext(context);
		item.onClick(null);
	}
}
