/*
 * Shows a centered, square progress dialog held in one static field. showProgress and
 * showProgressWithoutText both delegate to showProgressOptions. That method creates a
 * ProgressDialog2 only when none is showing, then sets cancelability and caption visibility even
 * on a dialog already up. dismissProgress dismisses the dialog and clears the field. Exceptions
 * and Errors are printed and the field is reset.
 */
package com.ralrelia.jewelryshop.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralrelia.jewelryshop.R;

/**
 * 弹出加载框
 * 
 *
 */
public class ProgressDialogs {
	
	final static String TAG = ProgressDialogs.class.getSimpleName();

	private static ProgressDialog2 dialog = null;
	
	final static class ProgressDialog2 extends Dialog {

		View contentView;
		View handlingText;
		
		public ProgressDialog2(Context context) {
			super(context,0);
			this.setCancelable(false);
			this.setCanceledOnTouchOutside(false);
			// This must run before setContentView below, because Android rejects window features
			// requested after content is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().getAttributes().gravity = Gravity.CENTER;
			
			LayoutInflater inflater = LayoutInflater.from(context);
			contentView = inflater.inflate(R.layout.layout_loading,null);
			handlingText = contentView.findViewById(R.id.tv_handling);
			this.setContentView(contentView);
			Window window = this.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();//获取dialog当前的布局参数
			//dialog自定义dialog宽度
			window.setBackgroundDrawableResource(R.color.color_transparent);
			// Width and height take the same dimension, which gives a square window.
			lp.width = lp.height = getContext().getResources().getDimensionPixelSize(R.dimen.progress_dialog_size);;//宽高可设置具体大小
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
	
	
	public static void showProgress(Context activity) {
		showProgressOptions(activity, true, false);
	}
	
	public static void showProgressWithoutText(Context activity) {
		showProgressOptions(activity, false, false);
	}
	
	public static void showProgressOptions(Context activity , boolean showText, boolean touchable){
		try {
			if (null == dialog || !dialog.isShowing()) {
				dialog = new ProgressDialog2(activity);
				 dialog.show();
			}
			// This also runs for a reused dialog, so a later call with touchable true makes an
			// already showing dialog cancelable.
			dialog.setCancelable(touchable);
			if (null != dialog.handlingText) {
				// When showText is false the caption is set to GONE, so it takes no space and the
				// spinner stays centered.
				dialog.handlingText.setVisibility(showText ? View.VISIBLE : View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			dialog = null;
		} catch (Error e) {
			e.printStackTrace();
			
			dialog = null;
		}
	}
	

	public static void dismissProgress() {
		try {
			
			if (null != dialog) {
				
				dialog.dismiss();
			}
			
			dialog = null;
		} catch (Exception e) {
			e.printStackTrace();
			
			dialog = null;
		} catch (Error e) {
			e.printStackTrace();
			
			dialog = null;
		}
	}
}
