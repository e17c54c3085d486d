/*
 * Builds a centred dialog with no title bar from the prompt_dialog layout, sized to three quarters
 * of the screen width. Each show call fills in its title, message and two buttons. The class is
 * its own click listener: a button click goes to the stored PromptCallback's onCancel or
 * onConfirm, then the dialog is dismissed. Callers get an instance from create and then call show.
 */
package com.ralrelia.jewelryshop.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;

public final class PromptDialog implements View.OnClickListener {

	public static PromptDialog create(Context context) {
		return new PromptDialog(context);
	}

	private PromptDialog(Context context) {
		this.context = context;
		if ((this.dialog != null) && (this.dialog.isShowing())) {
			this.dialog.dismiss();
		}
		this.dialog = null;
		this.dialog = new Dialog(this.context);
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.dialog.getWindow().setGravity(Gravity.CENTER);
		this.dialog.setContentView(R.layout.prompt_dialog);
		Window window = this.dialog.getWindow();
		window.setBackgroundDrawableResource(R.color.color_transparent);
		// The multiplication comes before the division so integer rounding happens once; for
		// example, a 1080-pixel screen gives 3 * 1080 / 4 = 810 pixels.
		window.getAttributes().width = (3 * BaseApplication.getInstance().getScreenWidth() / 4);
	}

	public final void show(String title, String message, String cancel,
			String ok, PromptCallback callback) {
		if (this.dialog == null) {
			return;
		}
		// Each show call replaces the stored callback, so clicks go to the callback passed most
		// recently.
		this.callback = callback;
		TextView confirmBtn = (TextView) this.dialog
				.findViewById(R.id.tv_dialog_confirm);
		TextView cancelBtn = (TextView) this.dialog
				.findViewById(R.id.tv_dialog_cancel);
		TextView titleTv = (TextView) this.dialog.findViewById(R.id.tv_title);
		TextView msgTv = (TextView) this.dialog.findViewById(R.id.tv_msg);
		if (gravity != Integer.MIN_VALUE) {
			msgTv.setGravity(gravity);
		}

		if (!TextUtils.isEmpty(title)) {
			titleTv.setVisibility(View.VISIBLE);
			titleTv.setText(title);
			// When there is a title but no message, the title gets the same padding on all four
			// sides.
			if (TextUtils.isEmpty(message)) {
				int padding = context.getResources().getDimensionPixelSize(
						R.dimen.single_choice_dialog_padding_top);
				titleTv.setPadding(padding, padding, padding, padding);
			}
		} else {
			titleTv.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(message)) {
			msgTv.setVisibility(View.VISIBLE);
			msgTv.setText(message);
		} else {
			// Clearing the text as well as hiding the view leaves no earlier message in it.
			msgTv.setText("");
			msgTv.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(ok)) {
			confirmBtn.setText(ok);
			confirmBtn.setVisibility(View.VISIBLE);
		} else {
			confirmBtn.setVisibility(View.GONE);
		}

		// Unlike the confirm button, an empty cancel label does not hide the cancel button; it
		// keeps the text it already has.
		if (!TextUtils.isEmpty(cancel)) {
			cancelBtn.setText(cancel);
		}

		// Both buttons share this listener, and onClick tells them apart by view id.
		confirmBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		this.dialog.show();
	}

	private Context context;
	private Dialog dialog;

	private PromptCallback callback;
	private int gravity = Integer.MIN_VALUE;

	@Override
	public void onClick(View view) {
		// With no callback, a click only dismisses the dialog.
		if (this.callback == null) {
			if ((this.dialog != null) && (this.dialog.isShowing())) {
				this.dialog.dismiss();
			}
			return;
		}
		switch (view.getId()) {
		case R.id.tv_dialog_cancel:
			this.callback.onCancel();
			break;
		case R.id.tv_dialog_confirm:
			this.callback.onConfirm();
			break;
		}
		// Dismissal comes after the callback, so the callback runs while the dialog is still
		// showing; a click from any other view id also dismisses it.
		if ((this.dialog != null) && (this.dialog.isShowing())) {
			this.dialog.dismiss();
		}
	}

	public static abstract interface PromptCallback {
		public abstract void onCancel();

		public abstract void onConfirm();
	}

}
