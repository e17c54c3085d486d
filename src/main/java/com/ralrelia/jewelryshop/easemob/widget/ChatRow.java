package com.ralrelia.jewelryshop.easemob.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.TimeFormatter;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.easemob.utils.ChatIdUtil;
import com.ralrelia.jewelryshop.easemob.utils.ChatUtils;
import com.ralrelia.jewelryshop.easemob.utils.EaseSmileUtils;

import java.util.Date;

/**
 * One message of a chat: its time, the sender's avatar and a bubble with the content, and for a
 * sent message its progress and failure mark. The base shows a text message; a row for another
 * type overrides the hooks inflateLayout, findViews, bindMessage and onBubbleClick. Every layout
 * holds timestamp, iv_userhead, bubble, progress_bar and msg_status.
 */
public class ChatRow extends LinearLayout {

    /** The time is shown above a message sent more than this after the one before it. */
    private static final long TIME_GAP_MS = 5 * 60 * 1000L;

    protected final Context context;
    protected final Context appContext;
    protected final LayoutInflater inflater;
    protected final BaseAdapter adapter;
    protected EMMessage message;
    protected int position;

    protected TextView timestampView;
    protected ImageView avatarView;
    protected View bubbleLayout;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected TextView percentage;
    protected TextView contentView;

    public ChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.appContext = context.getApplicationContext();
        this.inflater = LayoutInflater.from(context);
        this.adapter = adapter;
        this.message = message;
        this.position = position;

        inflateLayout();
        timestampView = (TextView) findViewById(R.id.timestamp);
        avatarView = (ImageView) findViewById(R.id.iv_userhead);
        bubbleLayout = findViewById(R.id.bubble);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        statusView = (ImageView) findViewById(R.id.msg_status);
        findViews();
        bubbleLayout.setOnClickListener(new BubbleClickListener(this));
        setUpView(message, position);
    }

    /** Shows another message of the same kind in this row. */
    public final void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        refreshBase();
        bindMessage();
    }

    /** Inflates the row's layout into this view. */
    protected void inflateLayout() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_message
                : R.layout.ease_row_sent_message, this);
    }

    /** Looks up the views of the row's own layout. */
    protected void findViews() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    /** The parts that every row shows: the time and the sender's avatar. */
    protected void refreshBase() {
        EMMessage previous = position > 0 ? (EMMessage) adapter.getItem(position - 1) : null;
        if (previous == null || message.getMsgTime() - previous.getMsgTime() > TIME_GAP_MS) {
            timestampView.setText(TimeFormatter.formatTime(new Date(message.getMsgTime())));
            timestampView.setVisibility(View.VISIBLE);
        } else {
            timestampView.setVisibility(View.GONE);
        }
        ChatIdUtil.setUserAvatar(message.getFrom(), avatarView);
    }

    /** Shows the message's content. */
    protected void bindMessage() {
        contentView.setText(EaseSmileUtils.getSmiledText(context, ChatUtils.getMessageDigest(message, context)),
                TextView.BufferType.SPANNABLE);
        if (message.direct() == EMMessage.Direct.SEND) {
            updateSendStatus();
        }
    }

    /** A tap on the bubble; nothing for a text message. */
    protected void onBubbleClick() {
    }

    /** Shows the progress of a file that is still coming. */
    protected final void showDownloadProgress() {
        progressBar.setVisibility(View.VISIBLE);
        if (percentage != null) {
            percentage.setVisibility(View.VISIBLE);
        }
    }

    /** Shows a sent message's state: progress while sending, the failure mark when it failed. */
    protected final void updateSendStatus() {
        EMMessage.Status status = message.status();
        boolean sending = status == EMMessage.Status.CREATE || status == EMMessage.Status.INPROGRESS;
        progressBar.setVisibility(sending ? View.VISIBLE : View.GONE);
        statusView.setVisibility(status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
        if (percentage != null && !sending) {
            percentage.setVisibility(View.GONE);
        }
    }

    /** Redraws the send state on the UI thread, after the message was sent again elsewhere. */
    final void postSendStatus() {
        post(this::updateSendStatus);
    }

    /** Hands a tap on the bubble to the row. */
    private static final class BubbleClickListener implements View.OnClickListener {
        final ChatRow row;

        BubbleClickListener(ChatRow row) {
            this.row = row;
        }

        @Override
        public void onClick(View v) {
            row.onBubbleClick();
        }
    }
}
