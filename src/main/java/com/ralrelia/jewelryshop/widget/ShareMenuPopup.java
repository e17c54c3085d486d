/*
 * Full-screen share popup that slides up from the bottom and routes each button. WeChat chat and
 * moments share an image loaded from shareObject.imgUrl. IM hands shareObject to ShareManager and
 * opens the conversation list. Multi-photo runs a ShareWeChatTask. Close and backdrop taps play an
 * exit animation. setShareObject must be called before any share button is tapped, since every
 * share path reads shareObject.
 */
package com.ralrelia.jewelryshop.widget;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.os.Handler;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.fragment.ShareConversationListFragment;
import com.ralrelia.jewelryshop.helper.ShareManager;
import com.ralrelia.jewelryshop.helper.ShareWeChatTask;
import com.ralrelia.jewelryshop.listener.ConfirmCallback;
import com.ralrelia.jewelryshop.model.ShareObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public final class ShareMenuPopup extends PopupWindow implements View.OnClickListener {

	View anchorView;

	android.app.Activity activity;
	private View contentView;
	ShareObject shareObject;
	ConfirmCallback shareCallback;

	IWXAPI wxApi;
	
	public ShareMenuPopup(android.app.Activity context, View view1) {

		super(context);
		
		activity = context;
		
		anchorView = view1;
		
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.popup_share_menu_list_layout, null);
		contentView.findViewById(R.id.share_btn_wx).setOnClickListener(this);
		contentView.findViewById(R.id.share_btn_pyx).setOnClickListener(this);
		contentView.findViewById(R.id.share_btn_close).setOnClickListener(this);
		contentView.findViewById(R.id.share_layout_btn).setOnClickListener(this);
		contentView.findViewById(R.id.share_btn_im).setOnClickListener(this);
		contentView.findViewById(R.id.share_btn_multi_photo).setOnClickListener(this);
		contentView.setOnClickListener(this);
		contentView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.share_view_push_in));
		
		setContentView(contentView);
        // Fill-parent size with clipping turned off lets the translucent backdrop cover the whole
        // display rather than staying inside the screen bounds.
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        setAnimationStyle(R.style.ShareAnimStyle);
        setBackgroundDrawable(activity.getResources().getDrawable(R.color.color_share_pop_bg));
        setClippingEnabled(false);
	
		// The WeChat API is created from the anchor view's context with the configured app id and
		// registered once for each popup.
		wxApi = WXAPIFactory.createWXAPI(anchorView.getContext(),AppConfig.getInstance().getWechatAppId(), true);
		wxApi.registerApp(AppConfig.getInstance().getWechatAppId());

	}

	/**
	 * 在主线程中分享已加载的图片
	 */
	static void postShareImage(ShareMenuPopup popup, int shareModel, Bitmap bitmap) {
		// Posting defers WxShareTask to the thread whose looper the handler was bound to when the
		// popup was constructed.
		popup.handler.post(new WxShareTask(popup, shareModel, bitmap));
	}

	protected static void dismissProgress() {
		ProgressDialogs.dismissProgress();
	}
	
	Handler handler = new Handler();
	
	/**
	 * 分享图片
	 */
	private void shareImage(int shareModel){//1：微信 2：朋友圈
		// shareModel is 1 for a WeChat chat and 2 for moments, and is passed through to
		// ShareImageListener.
		ImageLoader.getInstance().loadImage(shareObject.imgUrl, new ShareImageListener(this, shareModel));

	}
	
	/**
	 * 弹框底部弹出
	 */
	public final void showAtBottom() {
		if (anchorView != null) {
			setFocusable(true);
			// 80 is Gravity.BOTTOM, so the popup is placed against the bottom of the anchor's
			// window at offset 0,0.
			showAtLocation(anchorView, 80, 0, 0);
			update();
		}
	}
	
	/**
	 * 设置多图分享按钮可见性
	 * @param visible
	 */
	public final void setMultiPhotoVisible(int visible){
		contentView.findViewById(R.id.share_btn_multi_photo).setVisibility(visible);
	}
	
	public final void setShareCallback(ConfirmCallback callback){
		this.shareCallback = callback;
	}
	
	public final void setShareObject(ShareObject shareObject){
		this.shareObject = shareObject;
	}
	/**
	 * 修改im
	 * @param visible
	 */
	public final void setImVisible(int visible){
		contentView.findViewById(R.id.share_btn_im).setVisibility(visible);
	}
	
	
	public final void animateOut(){
		// The exit animation starts only while the popup is showing, so taps after it is hidden
		// start nothing.
		if (isShowing()) {
			Animation shareExit = AnimationUtils.loadAnimation(activity, R.anim.share_view_push_out);
			shareExit.setAnimationListener(new DialogDismissListener(this));
			contentView.startAnimation(shareExit);
		}
	}
	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		// Backdrop taps on contentView land here and close the popup. The share_layout_btn case
		// below does nothing, so taps on the panel itself leave the popup open.
		default:
			
			animateOut();
			break;
		case R.id.share_layout_btn:
			break;
		case R.id.share_btn_wx://微信
			shareImage(1);
			break;
		case R.id.share_btn_pyx://朋友圈
			shareImage(2);
			break;
		case R.id.share_btn_im://im
			ShareManager.getInstance().setShareObject(shareObject);
			// The share object travels through ShareManager because the activity is started with
			// null arguments.
			CommonFragmentActivity.start(activity, ShareConversationListFragment.class.getName(), null);
			animateOut();
			break;
		case R.id.share_btn_close:
			animateOut();
			break;
		case R.id.share_btn_multi_photo:
			ShareWeChatTask task = new ShareWeChatTask(activity, shareObject);
			task.execute();
			animateOut();
			break;
		}
	}

	@Override
	public final void update() {
		super.update();
		// The push-in animation is reloaded on every update so that a popup shown again animates
		// in again.
		contentView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.share_view_push_in));
	}
}
