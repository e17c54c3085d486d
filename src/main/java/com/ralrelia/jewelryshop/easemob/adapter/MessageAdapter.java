/*
 * Lists the messages of the conversation with userName, minus command messages. Each message gets
 * a row view. refresh() rebuilds the list and notifies the view. getItemViewType sorts rows into
 * four types, by picture or not and by received or sent, so ListView recycles a row only for a
 * message of the same type. getView rebinds a recycled ChatRow, or else builds a new
 * ChatRowPicture or ChatRow.
 */
package com.ralrelia.jewelryshop.easemob.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.ralrelia.jewelryshop.easemob.widget.ChatRow;
import com.ralrelia.jewelryshop.easemob.widget.ChatRowPicture;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of the signed-in user's conversation with one user, oldest first: a ChatRowPicture
 * for a picture, a ChatRow for a text. refresh() reads the conversation again.
 */
public final class MessageAdapter extends BaseAdapter {

    /**
     * BaseAdapter requires these values to lie in 0..getViewTypeCount()-1, so a new type needs
     * both a new constant and a higher count.
     */
    private static final int TYPE_TEXT_SENT = 0;
    private static final int TYPE_TEXT_RECEIVED = 1;
    private static final int TYPE_PICTURE_SENT = 2;
    private static final int TYPE_PICTURE_RECEIVED = 3;

    private final Context context;
    private final String userName;
    private final List<EMMessage> messages = new ArrayList<>();

    public MessageAdapter(Context context, String userName) {
        this.context = context;
        this.userName = userName;
        // Fills the list before the caller attaches the adapter, so the first layout already shows
        // the messages.
        refresh();
    }

    /** Reads the conversation again and redraws the rows. */
    public void refresh() {
        // Clearing first makes refresh replace the list instead of appending duplicates. With no
        // conversation, the list stays empty.
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userName);
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                // Command messages never get a row, so positions index the filtered list, not the
                // conversation.
                if (message.getType() != EMMessage.Type.CMD) {
                    messages.add(message);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it does not follow a message across a refresh.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        // Any direction other than RECEIVE counts as sent.
        boolean received = message.direct() == EMMessage.Direct.RECEIVE;
        // Only IMAGE gets a picture type; every other type uses a text type. For example, a
        // received image gives 3 and a sent text gives 0.
        if (message.getType() == EMMessage.Type.IMAGE) {
            return received ? TYPE_PICTURE_RECEIVED : TYPE_PICTURE_SENT;
        }
        return received ? TYPE_TEXT_RECEIVED : TYPE_TEXT_SENT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        // ListView hands back only a view of this position's type, so a recycled row already has
        // the right kind and only needs setUpView.
        if (convertView instanceof ChatRow) {
            ((ChatRow) convertView).setUpView(message, position);
            return convertView;
        }
        if (message.getType() == EMMessage.Type.IMAGE) {
            return new ChatRowPicture(context, message, position, this);
        }
        return new ChatRow(context, message, position, this);
    }
}
