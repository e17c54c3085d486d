/*
 * Tracks the current loading dialog in one static field. showLoading creates and shows a new
 * LoadingDialog only when none is held or the held one is hidden. dismissLoading dismisses the
 * dialog and clears the field. Any Exception or Error is printed and the field is reset to null,
 * so the next call starts fresh.
 */
package com.ralrelia.jewelryshop.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrelia.jewelryshop.R;

/**
 * 弹出加载框
 * 
 */
public final class LoadingDialogs {
	
	public static void dismissLoading() {
		try {
			if (null != dialog) {
				dialog.dismiss();
			}
			
			// Clearing the field after dismissing lets the next showLoading build a dialog for
			// whatever context it is given.
			dialog = null;
		} catch (Exception e) {
			e.printStackTrace();
			dialog = null;
		} catch (Error e) {
			e.printStackTrace();
			
			dialog = null;
		}
	}

	public static void showLoading(Context context) {
		try {
			if (null == dialog || !dialog.isShowing()) {
				dialog = new LoadingDialog(context);
				dialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			dialog = null;
		} catch (Error e) {
			e.printStackTrace();
			dialog = null;
		}

	}

	final static String TAG = WidgetBase.class.getSimpleName();

	private static Dialog dialog = null;

	final static class LoadingDialog extends Dialog {

		View contentView;

		public LoadingDialog(Context context) {
			super(context,R.style.VSHeyDialogStyle);
			// The user can cancel with back or an outside tap. The field then still holds the
			// hidden dialog, and showLoading replaces it because isShowing returns false.
			this.setCancelable(true);
			this.setCanceledOnTouchOutside(true);
			this.getWindow().getAttributes().gravity = Gravity.CENTER;
			LayoutInflater inflater = LayoutInflater.from(context);
			contentView = inflater.inflate(R.layout.layout_loading_data, null);
			this.setContentView(contentView);
			this.getWindow().getAttributes();
		}

		@Override
		public final void dismiss() {
			super.dismiss();
		}

		@Override
		public final void show() {
			super.show();
		}
	}
}
