/*
 * Builds and shows an update prompt with a title, message, confirm and cancel buttons, and a
 * don't-remind checkbox. create builds the Dialog at three quarters of the screen width. show
 * fills the views, hides empty parts, stores the listener and shows the dialog. onClick calls
 * onConfirm or onCancel, then dismisses. Non-cancelable dialogs hide the checkbox row, and
 * IgnoreCheckListener saves the checkbox state.
 */
package com.ralrelia.jewelryshop.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;

public final class UpdateDialog implements View.OnClickListener {
	/**
	 * 消息文字对齐方式
	 */
	private int gravity = Integer.MIN_VALUE;
	
	
	public final void setLeftGravity() {
		gravity = Gravity.LEFT;
	}
	
	private Context context;
	private Dialog dialog;
	private UpdateDialogListener listener;
	
	private boolean cancelable = true;
	
	
	/**
	 * 私有化构造函数
	 */
	private UpdateDialog(Context context, boolean cancelable) {
		this.cancelable = cancelable;
		this.context = context;
		
	
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;

		dialog = new Dialog(this.context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setContentView(R.layout.layout_update_dialog);
		dialog.setCancelable(cancelable);
		
		//dialog自定义dialog宽度
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(R.color.color_transparent);
		WindowManager.LayoutParams lp = window.getAttributes();//获取dialog当前的布局参数
		// Multiplication runs first. A 1080-pixel screen gives 1080*3 = 3240, divided by 4 = 810
		// pixels.
		lp.width = BaseApplication.getInstance().getScreenWidth() * 3/4;//宽度为屏幕宽度的3/4
		
		
	}

	/**
	 * 创建更新对话框
	 * @param context
	 * @param cancelable 是否可取消
	 * @return
	 */
	public static UpdateDialog create(Context context, boolean cancelable) {
		return new UpdateDialog(context, cancelable);
	}

	/**
	 * 显示对话框
	 * @param title 对话框标题
	 * @param msg   对话框消息
	 * @param cancelStr 取消按钮文字
	 * @param btnText 按钮文字
	 * @param listener 按钮监听
	 */
	public final void show(String title, String msg, String cancelStr, String btnText, final UpdateDialogListener listener) {
		if (null != dialog) {
			this.listener = listener;
			TextView confirmTv = (TextView) dialog.findViewById(R.id.tv_dialog_confirm);
			TextView cancelTv = (TextView) dialog.findViewById(R.id.tv_dialog_cancel);//取消
			TextView titleTv = (TextView) dialog.findViewById(R.id.tv_title);
			TextView msgTv = (TextView) dialog.findViewById(R.id.tv_msg);
			if (gravity != Integer.MIN_VALUE) {
				msgTv.setGravity(gravity);
			}
			
			/**
			 * 不在提示监听
			 */
			CheckBox ignoreChb = (CheckBox) dialog.findViewById(R.id.cb_ignore);
			ignoreChb.setOnCheckedChangeListener(new IgnoreCheckListener(this));
			
			/**
			 * 不在提示样式
			 */
			View ignoreLl = dialog.findViewById(R.id.ll_ignore);

			if (!TextUtils.isEmpty(title)) {
				titleTv.setVisibility(View.VISIBLE);
				titleTv.setText(title);
				// A title with no message gets equal padding on all four sides, since no message
				// follows it.
				if (TextUtils.isEmpty(msg)) {
					int padding = context.getResources().getDimensionPixelSize(R.dimen.single_choice_dialog_padding_top);
					titleTv.setPadding(padding, padding, padding, padding);
				}
			} else {
				titleTv.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(msg)) {
				msgTv.setVisibility(View.VISIBLE);
				msgTv.setText(msg);
			} else {
				// The text is cleared as well as hidden, so a second show on the same instance
				// displays no stale message.
				msgTv.setText("");
				msgTv.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(btnText)) {
				confirmTv.setText(btnText);
				confirmTv.setVisibility(View.VISIBLE);
			} else {
				// With no button text the confirm button is hidden, leaving only cancel.
				confirmTv.setVisibility(View.GONE);
			}
			// An empty cancelStr keeps the cancel label defined in the layout.
			if (!TextUtils.isEmpty(cancelStr)) {
				cancelTv.setText(cancelStr);
			}
			if(!cancelable){//强制更新时隐藏"不再提示"
				ignoreLl.setVisibility(View.GONE);
			}
			confirmTv.setOnClickListener(this);
			cancelTv.setOnClickListener(this);

			dialog.show();
		}
	}

	@Override
	public final void onClick(View v) {
		// When show was given a null listener, taps neither report nor dismiss, and the dialog
		// stays up.
		if (null != listener) {
			switch (v.getId()) {
			case R.id.tv_dialog_confirm:
				listener.onConfirm();
				
				break;
			case R.id.tv_dialog_cancel:
				listener.onCancel();
				break;
			default:
				break;
			}

			// Dismissal follows the callback, so the listener runs while the dialog is still
			// showing.
			if (null != dialog && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
	
	/**
	 * 提示框监听类
	 *
	 */
	public interface UpdateDialogListener {
		/**
		 * 确认
		 */
		void onConfirm();
		
		/**
		 * 取消
		 */
		void onCancel();
	}
}
