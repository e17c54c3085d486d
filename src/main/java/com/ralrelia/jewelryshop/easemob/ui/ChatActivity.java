package com.ralrelia.jewelryshop.easemob.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.BaseFragmentActivity;
import com.ralrelia.jewelryshop.easemob.adapter.MessageAdapter;
import com.ralrelia.jewelryshop.easemob.utils.ChatIdUtil;
import com.ralrelia.jewelryshop.easemob.utils.EaseMobManager;

/**
 * The chat with one user (extra "userId": that user's chat user name): the conversation's
 * messages, oldest first, and a text box whose text the send button sends. Messages that arrive
 * from the user while the screen is shown appear at once and count as read.
 */
public class ChatActivity extends BaseFragmentActivity {

    String toChatUsername;
    MessageAdapter adapter;
    ListView messageList;
    EditText inputText;
    private final ChatMessageListener messageListener = new ChatMessageListener(this);

    /** Opens the chat with the user whose chat user name is under "userId" in extras. */
    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        toChatUsername = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(toChatUsername)) {
            finish();
            return;
        }
        setContentView(R.layout.ease_activity_chat);
        ChatIdUtil.setUserNick(toChatUsername, (TextView) findViewById(R.id.tv_chat_title), false);
        findViewById(R.id.ll_chat_back).setOnClickListener(new ChatClickListener(this));
        messageList = (ListView) findViewById(R.id.lv_messages);
        adapter = new MessageAdapter(this, toChatUsername);
        messageList.setAdapter(adapter);
        inputText = (EditText) findViewById(R.id.et_sendmessage);
        findViewById(R.id.btn_send).setOnClickListener(new ChatClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter == null) {
            return;
        }
        EaseMobManager.getInstance().pushActivity(this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refreshMessages();
    }

    @Override
    protected void onStop() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EaseMobManager.getInstance().popActivity(this);
        super.onStop();
    }

    /** Sends the text of the text box, if any, and empties the box. */
    final void sendText() {
        String text = inputText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        EMClient.getInstance().chatManager().sendMessage(message);
        inputText.setText("");
        refreshMessages();
    }

    /** Reads the conversation again, marks it read and scrolls to the newest message. */
    final void refreshMessages() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        adapter.refresh();
        if (adapter.getCount() > 0) {
            messageList.setSelection(adapter.getCount() - 1);
        }
    }

    /** The back and send buttons. */
    private static final class ChatClickListener implements View.OnClickListener {
        final ChatActivity activity;

        ChatClickListener(ChatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_send) {
                activity.sendText();
            } else {
                activity.finish();
            }
        }
    }
}
