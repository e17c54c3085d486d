package com.dorrafen.www.frameworks.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrafen.www.paymentcenter.ResourceIds;

/**
 * Built through Builder, which inflates the custom layout and wires up to three buttons.
 */
public final class CustomDialog extends Dialog {
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static final class Builder {
        private String negativeText;
        private String neutralText;
        private String positiveText;
        /**
         * These are package-private so the click classes can reach them. A null listener means
         * that button only dismisses the dialog.
         */
        OnClickListener negativeListener;
        OnClickListener neutralListener;
        OnClickListener positiveListener;
        private Context context;
        private CharSequence title;
        private CharSequence message;
        private View customView;
        private Button cancelButton;
        private Button confirmButton;
        private Button neutralButton;
        private View firstLine;
        private View secondLine;
        private TextView titleView;
        private TextView messageView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from resource of the context
         *
         * @param messageId The resource id of the string to use as the message
         *                  in the Dialog body
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        public final Builder setMessage(final int messageId) {
            // getText keeps any styling in the resource.
            this.message = this.context.getText(messageId);
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the CustomDialog is pressed.
         *
         * @param textId   The resource id of the text to display in the positive button
         * @param listener The {@link android.content.DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public final Builder setPositiveButton(final int textId, final OnClickListener listener) {
            // The resource must be a plain string. getText returns a CharSequence, and a styled
            // resource does not cast to String.
            this.positiveText = (String) this.context.getText(textId);
            this.positiveListener = listener;
            return this;
        }

        /**
         * Set the Dialog message from String
         *
         * @param message The String to use as the message in the Dialog body
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        public final Builder setMessage(final CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the CustomDialog is pressed.
         *
         * @param textString The text to display in the positive button
         * @param listener   The {@link android.content.DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public final Builder setPositiveButton(final String textString, final OnClickListener listener) {
            this.positiveText = textString;
            this.positiveListener = listener;
            return this;
        }

        public final CustomDialog create() {
            CustomDialog dialog = new CustomDialog(this.context, ResourceIds.StyleIds.paymentcenter_frameworks_ui_CustomDialog);
            // Inflated with no parent, so the layout params come from addContentView below.
            View layout = LayoutInflater.from(this.context).inflate(
                    ResourceIds.LayoutIds.paymentcenter_frameworks_ui_customdialog, null);
            // Full width, and the height wraps the content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            this.titleView = ((TextView) layout
                    .findViewById(ResourceIds.ViewIds.paymentcenter_frameworks_ui_customdialog_title_tv));
            this.messageView = ((TextView) layout
                    .findViewById(ResourceIds.ViewIds.paymentcenter_frameworks_ui_customdialog_message_tv));
            this.cancelButton = ((Button) layout
                    .findViewById(ResourceIds.ViewIds.paymentcenter_frameworks_ui_customdialog_cancel_btn));
            this.neutralButton = ((Button) layout
                    .findViewById(ResourceIds.ViewIds.paymentcenter_frameworks_ui_customdialog_neutral_btn));
            this.confirmButton = ((Button) layout
                    .findViewById(ResourceIds.ViewIds.paymentcenter_frameworks_ui_customdialog_confirm_btn));
            this.firstLine = layout
                    .findViewById(ResourceIds.ViewIds.paymentcenter_frameworks_ui_customdialog_firstline_v);
            this.secondLine = layout
                    .findViewById(ResourceIds.ViewIds.paymentcenter_frameworks_ui_customdialog_secondline_v);

            this.titleView.setText(this.title);
            this.titleView.getPaint().setFakeBoldText(true);
            // With no title, the message is centred instead.
            if (TextUtils.isEmpty(this.title)) {
                this.messageView.setGravity(Gravity.CENTER);
            }

            // The neutral button and its divider show only when all three button texts are set.
            if ((this.neutralText == null) || (this.positiveText == null) || (this.negativeText == null)) {
                neutralButton.setVisibility(View.GONE);
                firstLine.setVisibility(View.GONE);
            } else {
                confirmButton.setText(this.positiveText);
                if (this.neutralListener == null) {
                    this.neutralButton.setOnClickListener(new NeutralDismissListener(this, dialog));
                } else {
                    this.neutralButton.setOnClickListener(new NeutralClickListener(this, dialog));
                }
            }
            // Without positive text, the confirm button and second divider are hidden, and cancel
            // takes the single-button background.
            if (this.positiveText == null) {
                confirmButton.setVisibility(View.GONE);
                this.secondLine.setVisibility(View.GONE);
                this.cancelButton
                        .setBackgroundResource(ResourceIds.DrawableIds.paymentcenter_frameworks_ui_customdialog_singlebtn_select);
            } else {
                confirmButton.setText(this.positiveText);
                // With no listener, the button dismisses the dialog. With one, only the listener
                // runs, and the dialog stays open unless the listener dismisses it.
                if (this.positiveListener == null) {
                    confirmButton.setOnClickListener(new PositiveDismissListener(this, dialog));
                } else {
                    confirmButton.setOnClickListener(new PositiveClickListener(this, dialog));
                }
            }
            // This mirrors the positive case: confirm becomes the single button.
            if (this.negativeText == null) {
                cancelButton.setVisibility(View.GONE);
                this.secondLine.setVisibility(View.GONE);
                confirmButton
                        .setBackgroundResource(ResourceIds.DrawableIds.paymentcenter_frameworks_ui_customdialog_singlebtn_select);
            } else {
                cancelButton.setText(this.negativeText);
                if (this.negativeListener == null) {
                    cancelButton.setOnClickListener(new NegativeDismissListener(this, dialog));
                } else {
                    cancelButton.setOnClickListener(new NegativeClickListener(this, dialog));
                }
            }
            // The message takes priority. A custom view replaces the message container's contents
            // only when no message is set.
            if (this.message != null) {
                this.messageView.setText(this.message);
            } else if (this.customView != null) {
                ((RelativeLayout) layout
                        .findViewById(ResourceIds.ViewIds.paymentcenter_frameworks_ui_customdialog_messageContainer_rl))
                        .removeAllViews();
                ((RelativeLayout) layout
                        .findViewById(ResourceIds.ViewIds.paymentcenter_frameworks_ui_customdialog_messageContainer_rl))
                        .addView(this.customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Set the CustomDialog title from a resource id of the context
         *
         * @param titleId The resource id of the text to display in the title
         *                of the CustomDialog
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public final Builder setTitle(final int titleId) {
            this.title = this.context.getText(titleId);
            return this;
        }

        public final Builder setNegativeButton(final int textId,
                                               final OnClickListener listener) {
            // The same plain-string rule as setPositiveButton applies.
            this.negativeText = (String) this.context.getText(textId);
            this.negativeListener = listener;
            return this;
        }

        /**
         * Set the CustomDialog title from String
         *
         * @param title The title of the CustomDialog
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public final Builder setTitle(final CharSequence title) {
            this.title = title;
            return this;
        }

        public final Builder setNegativeButton(final String textString,
                                               final OnClickListener listener) {
            this.negativeText = textString;
            this.negativeListener = listener;
            return this;
        }
    }
}
