/*
 * When a conversation row is tapped, takes that conversation's user name as the chat id and passes
 * it to shareToChat on the ShareManager singleton. It then closes the activity.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ralrelia.jewelryshop.helper.ShareManager;

final class ShareConversationClickListener implements AdapterView.OnItemClickListener {
    final ShareConversationListFragment conversationFragment;

    ShareConversationClickListener(ShareConversationListFragment conversationFragment) {
        this.conversationFragment = conversationFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position comes straight from the AdapterView and is used as the index into the
        // fragment's conversation list.
        String conversationId = conversationFragment.conversationList.getConversation(position).getUserName();

        ShareManager shareManager = ShareManager.getInstance();
        shareManager.shareToChat(conversationId);

        // Finishing right after sharing means a single tap both shares and leaves this screen.
        conversationFragment.finishActivity();
    }
}
