/*
 * Shows a centered, title-less message dialog with an optional title, message and single confirm
 * view. create builds the Dialog, and show fills or hides each text view, sets cancelability and
 * displays it. A click on the confirm view runs the stored ConfirmListener and then dismisses the
 * dialog. The same instance can be shown again with new text; this reuses its Dialog and replaces
 * the listener.
 */
package com.ralrelia.jewelryshop.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;

public final class SingleChoiceDialog implements android.view.View.OnClickListener {

    public interface ConfirmListener {
        void onConfirm();
    }

    private Context context;
    private Dialog dialog;
    private ConfirmListener confirmListener;

    private SingleChoiceDialog(Context context) {
        this.context = context;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_singel_choice_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutparams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutparams);
        // While the confirm view is shown, back and outside touches do not close it; the confirm
        // view is the only view that dismisses it.
        dialog.setCancelable(false);
        window.setBackgroundDrawableResource(R.color.color_transparent);
        // Three quarters of the screen width, rounded down by integer division: 1080 px gives 810.
        layoutparams.width = (BaseApplication.getInstance().getScreenWidth() * 3) / 4;
    }

    /**
     * Each call builds a new Dialog, so callers keep the returned instance to show it again.
     */
    public static SingleChoiceDialog create(Context context) {
        return new SingleChoiceDialog(context);
    }

    /**
     * A null or empty title, content or confirm hides the matching view. The given listener
     * replaces any earlier one.
     */
    public final void show(String title, String content, String confirm, ConfirmListener listener) {
        if (dialog != null) {
            confirmListener = listener;
            TextView titleTxv = (TextView) dialog.findViewById(R.id.tv_title);
            TextView contentTxv = (TextView) dialog.findViewById(R.id.tv_msg);
            TextView confirmTxv = (TextView) dialog.findViewById(R.id.tv_confirm);
            View line = dialog.findViewById(R.id.line);
            if (!TextUtils.isEmpty(title)) {
                titleTxv.setVisibility(View.VISIBLE);
                titleTxv.setText(title);
                // A title with no message gets single_choice_dialog_padding_top as padding on all
                // four sides.
                if(TextUtils.isEmpty(content)) {
                    int padding = context.getResources().getDimensionPixelSize(R.dimen.single_choice_dialog_padding_top);
                    titleTxv.setPadding(padding, padding, padding, padding);
                }
            } else {
                titleTxv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(content)) {
                contentTxv.setVisibility(View.VISIBLE);
                contentTxv.setText(content);
            } else {
                // The text is cleared as well as hidden, so text from an earlier show does not
                // remain in the view.
                contentTxv.setText("");
                contentTxv.setVisibility(View.GONE);
            }

            // Hiding the confirm view also hides the divider, so the dialog becomes cancelable
            // to keep it dismissible.
            if (!TextUtils.isEmpty(confirm)) {
                confirmTxv.setVisibility(View.VISIBLE);
                confirmTxv.setText(confirm);
                line.setVisibility(View.VISIBLE);
                dialog.setCancelable(false);
            } else {
                confirmTxv.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                dialog.setCancelable(true);
            }

            // Set on every show; this object handles the click and routes it by view id.
            confirmTxv.setOnClickListener(this);
            dialog.show();
        }
    }

    @Override
    public final void onClick(View view) {
        // Only tv_confirm calls onConfirm, and a null listener skips the callback entirely.
        if (confirmListener != null) {
            switch (view.getId()) {
                case R.id.tv_confirm:
                    confirmListener.onConfirm();
                    break;
            }
        }
        // The dialog is dismissed after any click routed here, even when no listener is set.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
