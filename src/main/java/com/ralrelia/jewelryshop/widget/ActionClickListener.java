package com.ralrelia.jewelryshop.widget;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
	final ActionTextView actionView;

	ActionClickListener(ActionTextView actionTextView) {
		actionView = actionTextView;
	}

	@Override
	public final void onClick(View view) {
		// Passes the view's current headActionListener back to setOnHeadActionListener on each
		// click, then hands the click to it.
		actionView.setOnHeadActionListener(actionView.headActionListener);
		if (actionView.headActionListener != null) {
			actionView.headActionListener.onClick(view);
		}
	}
}
