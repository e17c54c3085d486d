package com.ralrelia.jewelryshop.easemob.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.easemob.widget.ConversationList;
import com.ralrelia.jewelryshop.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The signed-in user's conversations, the newest first. When nobody is signed in to chat, the
 * error item (errorItemView, filled by subclasses) is shown above the list. Subclasses hook in
 * through initViews and initData, which run in that order when the view is made.
 */
public class EaseConversationListFragment extends BaseFragment {

    public ConversationList conversationList;
    protected ViewGroup errorItemView;
    protected SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
        errorItemView = (ViewGroup) view.findViewById(R.id.fl_error_item);
        conversationList = (ConversationList) view.findViewById(R.id.list);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        initViews();
        initData();
        return view;
    }

    /** Sets up the views; pull-to-refresh when isSwipeRefreshEnabled. */
    protected void initViews() {
        swipeRefreshLayout.setEnabled(isSwipeRefreshEnabled());
        swipeRefreshLayout.setOnRefreshListener(new ConversationRefreshListener(this));
    }

    /** Loads the conversations into the list. */
    protected void initData() {
        refresh();
    }

    /** Loads the conversations again, and shows the error item when nobody is signed in to chat. */
    public void refresh() {
        conversationList.setConversations(loadConversations());
        if (EMClient.getInstance().getCurrentUser() == null) {
            showErrorItem();
        } else {
            hideErrorItem();
        }
    }

    /** The conversations that hold messages, by their newest message, the newest first. */
    protected List<EMConversation> loadConversations() {
        List<EMConversation> conversations = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getAllMsgCount() > 0) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new NewestFirst());
        return conversations;
    }

    protected void showErrorItem() {
        errorItemView.setVisibility(View.VISIBLE);
    }

    protected void hideErrorItem() {
        errorItemView.setVisibility(View.GONE);
    }

    protected boolean isSwipeRefreshEnabled() {
        return false;
    }

    private static final class NewestFirst implements Comparator<EMConversation> {
        @Override
        public int compare(EMConversation a, EMConversation b) {
            return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
        }
    }

    private static final class ConversationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        final EaseConversationListFragment fragment;

        ConversationRefreshListener(EaseConversationListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefresh() {
            fragment.refresh();
            fragment.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
