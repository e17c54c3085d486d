/*
 * Shows a member rank dialog built from a RankInfo, held in a static field shared by every
 * instance. Creating a RankDialog dismisses any dialog still showing and builds a new one. show
 * fills the images, texts and button listener from rankInfo. The window's dismiss clears the field
 * and releases the content view. setRankInfo must come before show, which does nothing while
 * rankInfo is null.
 */
package com.ralrelia.jewelryshop.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.RankInfo;

/**
 * 会员等级弹框
 * 
 *
 */
public final class RankDialog {
	private Context context;
	/**
	 * Shared with RankClickListener, which reads this dialog's context and dismisses it before
	 * opening the rank link.
	 */
	static Dialog dialog;
	private View contentView;
	RankInfo rankInfo;
	public static RankDialog create(Context context){
		return new RankDialog(context);
	}
	
	private RankDialog(Context context) {
		this.context = context;
		
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;

		dialog = new RankDialogWindow(this.context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setGravity(Gravity.CENTER);
		LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
		contentView = inflater.inflate(R.layout.dialog_member_rank, null, false);
		dialog.setContentView(contentView);
		dialog.setCancelable(true);
		
		//dialog自定义dialog宽度
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(R.color.color_transparent);
		WindowManager.LayoutParams lp = window.getAttributes();//获取dialog当前的布局参数
		// Integer division runs first. A 1080-pixel screen gives 1080/6 = 180, times 5 = 900
		// pixels.
		lp.width = BaseApplication.getInstance().getScreenWidth()/6 * 5;//宽度为屏幕宽度的5/6
	}
	
	public static void dismissDialog(){
		if(null != dialog && dialog.isShowing())
			dialog.dismiss();
	}
	
	/**
	 * 显示
	 */
	public final void show(){
		if (null != dialog) {
			ImageView iv_light = (ImageView) dialog.findViewById(R.id.iv_light);
			ImageView iv_symbol = (ImageView) dialog.findViewById(R.id.iv_symbol);
			TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
			TextView tv_rank_title = (TextView) dialog.findViewById(R.id.tv_rank_title);
			TextView tv_check = (TextView) dialog.findViewById(R.id.tv_check);
			View rl_button = dialog.findViewById(R.id.rl_button);
			View rl_title = dialog.findViewById(R.id.rl_title);
			if(null != rankInfo){
				iv_light.setImageResource(rankInfo.getLightId());
				iv_symbol.setImageResource(rankInfo.getSymbolId());
				rl_title.setBackgroundResource(rankInfo.getTitleBgId());
				rl_button.setBackgroundResource(rankInfo.getButtonId());
				tv_content.setText(rankInfo.content);
				tv_rank_title.setText(rankInfo.title);
				
				tv_check.setText(rankInfo.buttonText);
				
				
				// The listener receives this instance so it can read rankInfo's url and button
				// text when tapped.
				rl_button.setOnClickListener(new RankClickListener(this));
				
				dialog.show();
			}
		}
	}
	
	private final class RankDialogWindow extends Dialog{

		public RankDialogWindow(Context context) {
			super(context);
		}
		
		@Override
		public final void dismiss(){
			super.dismiss();
			// The identity check keeps a replaced, older window's dismiss from clearing the field
			// that now holds a newer dialog.
			if (dialog == this) {
				dialog = null;
			}
			BaseApplication.releaseView(contentView);
		}
	}

	/**
	 * 
	 * @param rankInfo
	 */
	public final void setRankInfo(RankInfo rankInfo) {
		this.rankInfo = rankInfo;
		
	}
}
