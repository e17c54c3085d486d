package com.ralrelia.jewelryshop.easemob.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.easemob.utils.ChatIdUtil;
import com.ralrelia.jewelryshop.easemob.utils.ChatUtils;
import com.ralrelia.jewelryshop.easemob.utils.EaseSmileUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * conversationList is the same list handed to super, so filtering rewrites it in place.
 * copyConversationList keeps the full set, which an empty filter constraint restores.
 */
public final class ConversationAdapter extends ArrayAdapter {

    private List<EMConversation> conversationList;
    private List<EMConversation> copyConversationList;

    private ConversationFilter conversationFilter;
    private boolean notiyfyByFilter;
    private boolean compact = false;

    public ConversationAdapter(Context context, List<EMConversation> objects) {
        super(context, 0, objects);
        // The caller's list is kept by reference. Filter results clear it and refill it.
        conversationList = objects;
        copyConversationList = new ArrayList<>();
        copyConversationList.addAll(objects);
    }

    /**
     * A position past the end gives null instead of throwing.
     */
    public EMConversation getConversation(int position) {
        return position < conversationList.size() ? conversationList.get(position) : null;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    @Override
    public final int getCount() {
        return conversationList.size();
    }

    /**
     * Built once and bound to conversationList. A non-empty filter therefore searches whatever the
     * previous result left in that list. Only an empty constraint brings back the full copy.
     */
    @Override
    public final Filter getFilter() {
        if (null == conversationFilter) {
            conversationFilter = new ConversationFilter(conversationList);
        }
        return conversationFilter;
    }

    @Override
    public final Object getItem(int position) {
        return getConversation(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, viewGroup, false);
        }
        // The holder is read from the tag even for freshly inflated views. A view without a tag
        // gets one built here.
        holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.unreadView = (TextView) view.findViewById(R.id.unread_msg_number);
            holder.messageView = (TextView) view.findViewById(R.id.message);
            holder.timeView = (TextView) view.findViewById(R.id.time);
            holder.avatarView = (ImageView) view.findViewById(R.id.avatar);
            holder.stateView = view.findViewById(R.id.msg_state);
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.list_itease_layout);
            holder.contentLayout = view.findViewById(R.id.ll_conversation_content);
            view.setTag(holder);
        }
        EMConversation conversation = getConversation(i);
        String userName = conversation.getUserName();
        // Group and chat-room rows use the default avatar. Their name falls back to the
        // conversation id when the group or room is not known locally, or the room's name is
        // empty.
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            holder.avatarView.setImageResource(R.mipmap.ic_default_avatar);
            EMGroup groupItem = EMClient.getInstance().groupManager().getGroup(userName);
            holder.nameView.setText(groupItem != null ? groupItem.getGroupName() : userName);
        } else if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
            holder.avatarView.setImageResource(R.mipmap.ic_default_avatar);
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(userName);
            holder.nameView.setText(room != null && !TextUtils.isEmpty(room.getName()) ? room.getName() : userName);
        } else {
            getContext();
            ChatIdUtil.setUserAvatar(userName, holder.avatarView);
            ChatIdUtil.setUserNick(userName, holder.nameView, false);
        }

        if (conversation.getUnreadMsgCount() > 0) {
            holder.unreadView.setText(String.valueOf(conversation.getUnreadMsgCount()));
            holder.unreadView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space, so the row layout does not shift.
            holder.unreadView.setVisibility(View.INVISIBLE);
        }

        // The last-message text, time and send-state are set only when the conversation has at
        // least one message.
        if (conversation.getAllMsgCount() != 0) {
            EMMessage lastMessage = conversation.getLastMessage();
            holder.messageView.setText(EaseSmileUtils.getSmiledText(getContext(), ChatUtils.getMessageDigest(lastMessage, getContext())), TextView.BufferType.SPANNABLE);
            holder.timeView.setText(com.hyphenate.util.TimeFormatter.formatTime(new Date(lastMessage.getMsgTime())));
            // Shows the state icon for an outgoing last message that failed or is still sending.
            if (lastMessage.direct() == EMMessage.Direct.SEND && (lastMessage.status() == EMMessage.Status.FAIL || lastMessage.status() == EMMessage.Status.INPROGRESS)) {
                holder.stateView.setVisibility(View.VISIBLE);
            } else {
                holder.stateView.setVisibility(View.GONE);
            }
            if (conversation.getUnreadMsgCount() > 0) {
                holder.messageView.setTextColor(Color.parseColor("#dc382e"));
            }
        }

        // Compact rows hide the content block and the time. Avatar, name and unread badge stay.
        if (compact) {
            holder.contentLayout.setVisibility(View.GONE);
            holder.timeView.setVisibility(View.GONE);
        } else {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Outside a filter publish, re-copies the current list, so a later empty filter restores
        // up-to-date data. While notiyfyByFilter is true, the copy is left alone.
        if (!notiyfyByFilter) {
            copyConversationList.clear();
            copyConversationList.addAll(conversationList);
            notiyfyByFilter = false;
        }
    }

    private static final class ViewHolder {
        TextView nameView;
        TextView unreadView;
        TextView messageView;
        TextView timeView;
        ImageView avatarView;
        View stateView;
        RelativeLayout itemLayout;
        View contentLayout;
    }

    private final class ConversationFilter extends Filter {
        List<EMConversation> mOriginalValues = null;

        public ConversationFilter(List<EMConversation> myList) {
            mOriginalValues = myList;
        }

        @Override
        protected final FilterResults performFiltering(CharSequence prefixt) {
            FilterResults filterResult = new FilterResults();
            if (mOriginalValues == null) {
                mOriginalValues = new ArrayList<>();
            }
            if (prefixt == null || prefixt.length() == 0) {
                List<EMConversation> list = copyConversationList;
                filterResult.values = list;
                filterResult.count = list.size();
            } else {
                String prefixString = prefixt.toString();
                int count = mOriginalValues.size();
                ArrayList<EMConversation> newValues = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    EMConversation item = mOriginalValues.get(i);
                    String username = item.getUserName();
                    EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
                    if (group != null) {
                        username = group.getGroupName();
                    } else {
                        ChatIdUtil.getUserInfo(username);
                    }
                    if (username.startsWith(prefixString)) {
                        newValues.add(item);
                    } else {
                        String[] words = username.split(" ");
                        int wordCount = words.length;
                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(prefixString)) {
                                newValues.add(item);
                                // Stops after the first matching word, so each item is added at
                                // most once.
                                break;
                            }
                        }
                    }
                }
                filterResult.values = newValues;
                filterResult.count = newValues.size();
            }
            return filterResult;
        }

        @Override
        protected final void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the adapter's contents with the result. When the result is empty, the list
            // stays empty.
            ConversationAdapter.this.conversationList.clear();
            conversationList.addAll((List<EMConversation>) results.values);
            if (results.count > 0) {
                // Keeps notifyDataSetChanged from overwriting the full copy with the filtered
                // items.
                notiyfyByFilter = true;
                ConversationAdapter.this.notifyDataSetChanged();
                return;
            }
            ConversationAdapter.this.notifyDataSetInvalidated();
        }
    }

}
