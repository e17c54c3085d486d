package com.ralrelia.jewelryshop.easemob.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;
import com.ralrelia.jewelryshop.easemob.adapter.ConversationAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The list of the signed-in user's conversations, newest first (see ConversationAdapter). With
 * setContactOnly it shows only the one-to-one conversations, without groups and chat rooms.
 */
public class ConversationList extends ListView {

    private final List<EMConversation> allConversations = new ArrayList<>();
    private final List<EMConversation> shownConversations = new ArrayList<>();
    private final ConversationAdapter adapter;
    private boolean contactOnly;

    public ConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ConversationAdapter(context, shownConversations);
        setAdapter(adapter);
    }

    /** Shows these conversations, in this order. */
    public void setConversations(Collection<EMConversation> conversations) {
        allConversations.clear();
        allConversations.addAll(conversations);
        refresh();
    }

    public void setContactOnly(boolean contactOnly) {
        this.contactOnly = contactOnly;
        refresh();
    }

    /** The conversation of the row at position, or null. */
    public EMConversation getConversation(int position) {
        return adapter.getConversation(position);
    }

    private void refresh() {
        shownConversations.clear();
        for (EMConversation conversation : allConversations) {
            if (!contactOnly || conversation.getType() == EMConversation.EMConversationType.Chat) {
                shownConversations.add(conversation);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
