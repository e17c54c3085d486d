/*
 * Conversation picker built on EaseConversationListFragment. It limits the list to contacts,
 * routes item clicks to a ShareConversationClickListener and uses a fixed title. initViews adds a
 * network-error row, and showErrorItem sets that row's text according to whether a network is
 * available.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.easemob.ui.EaseConversationListFragment;

/**
 * 会话列表页
 * 
 */
public class ShareConversationListFragment extends EaseConversationListFragment {

	/**
	 * Set in initViews, so showErrorItem relies on initViews having run first.
	 */
	private TextView networkErrorText;

	@Override
	protected final void initData() {
		super.initData();

		conversationList.setContactOnly(true);

		conversationList.setOnItemClickListener(new ShareConversationClickListener(this));

	}

	@Override
	protected final void initViews() {
		super.initViews();

		View errorView = View.inflate(getActivity(),
				R.layout.em_chat_neterror_item, null);
		errorItemView.addView(errorView);
		networkErrorText = (TextView) errorView.findViewById(R.id.tv_connect_errormsg);
	}

	@Override
	protected final void showErrorItem() {
		super.showErrorItem();
		// If a network exists, the chat-server connection message is shown; if not, the
		// current-network message is shown.
		if (com.hyphenate.util.NetUtils.hasNetwork(getActivity())) {
			networkErrorText.setText(R.string.can_not_connect_chat_server_connection);
		} else {
			networkErrorText.setText(R.string.the_current_network);
		}
	}

	@Override
	protected final boolean isSwipeRefreshEnabled() {
		return true;
	}

	@Override
	protected final String getTitle() {
		return
                "选择";
	}
}
