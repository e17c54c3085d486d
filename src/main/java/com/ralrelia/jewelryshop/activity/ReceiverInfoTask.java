/*
 * Fills in the receiving screen's caller details on the UI thread from a fetched User: the
 * formatted name label and the shop name.
 */
package com.ralrelia.jewelryshop.activity;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.User;

final class ReceiverInfoTask implements Runnable {
	final ReceiverUserCallback owner;
	final User user;

	ReceiverInfoTask(ReceiverUserCallback owner, User user) {
		this.owner = owner;
		this.user = user;
	}

	@Override
	public final void run() {
		int memberType = user.memberType;
		String memberTypeStr = "";
		// Type 2 appends the clerk suffix and type 1 the owner suffix; with type 1, nickname N
		// becomes "N | 店主" inside the label. Other values add no suffix.
		if (memberType == 2) {
			memberTypeStr = " | 店员";
		} else if (memberType == 1) {
			memberTypeStr = " | 店主";
		}

		String userName = user.getNickname();
		String txt = String.format(
				owner.activity.getString(R.string.label_live_receiver_with_member_type),
				userName + memberTypeStr);

		owner.activity.receiverNameText.setText(txt);
		owner.activity.shopNameText.setText(user.shopName);
	}
}
