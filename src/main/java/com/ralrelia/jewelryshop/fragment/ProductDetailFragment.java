/*
 * Shows one product's detail screen and lets the user pick a quantity and go to checkout. onAttach
 * reads the product, an analytics type and a display mode from the arguments.
 * createFragmentContent finds the views, binds that product at once and, in preview mode, requests
 * fresh data by goodsId; onProductLoaded hands the result to a runnable on the UI thread.
 * bindProduct fills the media pager, the info area and the buy state (off shelf, sold out,
 * pre-sale countdown, running promotion or normal buying), sharing one countDownTimer between the
 * two timed cases. The handler drives the banner tick, and onDestroy stops both the timer and the
 * ticks before it frees views and cached bitmaps.
 */
package com.ralrelia.jewelryshop.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.adapter.MediaPagerAdapter;
import com.ralrelia.jewelryshop.api.ProductListRequester;
import com.ralrelia.jewelryshop.model.MediaObject;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.model.User;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProductDetailFragment extends BaseFragment implements
		View.OnClickListener, ProductListRequester.ProductLoadListener {

	/**
	 * The message code for the banner's auto-advance tick. initBanner clears any pending tick
	 * before it schedules a new one, and onDestroy removes all of them.
	 */
	private static final int MSG_TICK = 23;
	/** 状态展示模式 */
	private static final int MODE_STATE = 0;
	/** 正常展示模式 */
	private static final int MODE_PREVIEW = 1;

	// ----- views -----
	/** 图片展示 */
	ViewPager viewPager;
	/** 返回顶部 */
	ImageView backToTopButton;
	/** 展示促销时间 */
	TextView remainTimeText;
	/** 时间区域 */
	private View timeLayout;
	/** 滚动视图 */
	ScrollView scrollView;
	/** 商品名称 */
	private TextView nameText;
	/** 商品价格 */
	private TextView priceText;
	/** 商品颜色 */
	private TextView colorText;
	/** 商品尺寸 */
	private TextView sizeText;
	/** 商品重量 */
	private TextView weightText;
	private TextView otherText;
	private View otherLayout;
	private TextView codeText;
	private TextView seedText;
	private TextView shapeText;
	private TextView inlayText;
	/** 供应商 */
	private TextView supplierText;
	/** 市场价格 */
	private TextView marketPriceText;
	/** 分类 */
	String type;
	/** 商品信息网页 */
	private WebView infoWebView;
	/** 立即购买按钮 */
	private Button buyButton;
	/** 指示器 */
	private TextView indicatorText;
	MediaPagerAdapter mediaAdapter;
	/** 商品信息图片 */
	private LinearLayout imageContainer;
	/** 促销标签 */
	private View promotionImage;
	/** 返回促销按钮 */
	private View promotionButton;
	/** 购买数量 */
	TextView numText;
	/** 状态 */
	private View stateView;
	/** 状态提示 */
	View stateTipsView;
	/** 商品详情 */
	private View detailLabel;
	private View detailContainer;
	/** 平台销售价 */
	private View platformPriceLayout;
	/** 供应商价格 */
	private TextView producerPriceText;
	/** 供应商信息 */
	private View supplierLayout;
	/** 增量按钮 */
	private View addButton;
	/** 减量按钮 */
	private View reduceButton;
	/** 价格信息 */
	private LinearLayout priceInfoLayout;
	private TextView commissionText;
	private View commissionLayout;

	/**
	 * Replaced in onAttach by the "number" argument. MODE_STATE hides the detail sections and
	 * greys out buying at the end of bindProduct.
	 */
	private int displayMode = MODE_PREVIEW;

	// ----- datas -----
	Product product;
	/**
	 * Holds at most one running timer, either the pre-sale countdown or the promotion timer.
	 * bindProduct cancels the old one before it picks a branch, so rebinding never leaves two
	 * timers ticking.
	 */
	private CountDownTimer countDownTimer;

	// ----- init -----
	private Handler handler = new ProductDetailHandler(this);

	/**
	 * 显示员工佣金
	 * 
	 * @param commission
	 */
	private void showCommission(double commission) {
		// Only a positive amount is shown. bindProduct passes Integer.MIN_VALUE for users who are
		// not employees, so the row is always hidden for them.
		if (commission > 0) {
			commissionText.setText(String.format(
					getString(R.string.label_money), commission));
			commissionLayout.setVisibility(View.VISIBLE);
		} else {
			commissionLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Clamps to the range 1..availableNum, in that order. With availableNum 3: 0 becomes 1 and 4
	 * becomes 3. If availableNum is 0, the lift to 1 is then clamped back, so 0 is shown.
	 */
	private void setBuyNum(int buyNum) {
		if (buyNum <= 0) {
			buyNum = 1;
		}
		if (product != null && buyNum > product.availableNum) {
			buyNum = product.availableNum;
		}
		numText.setText(String.valueOf(buyNum));
	}

	/**
	 * 更新指示器
	 * 
	 * @param position
	 */
	void updateIndicator(int position, int count) {
		// The position is zero-based, so position 0 of 5 pages shows "1/5".
		int viewPosition = position + 1;
		indicatorText.setText(String.format("%s/%s", viewPosition, count));
	}

	/**
	 * 开始促销计时
	 * 
	 * @param remainTime
	 */
	void startPromotionTimer(long remainTime) {
		// enableBuy hides timeLayout, so it must run before the layout is made visible again here.
		enableBuy();
		timeLayout.setVisibility(View.VISIBLE);
		countDownTimer = new ProductDetailRemainTimeTimer(this, remainTime);
		countDownTimer.start();
	}

	private void setLabelText(TextView textView, int res, String str) {
		// The value is coloured from its last occurrence to the end. If the template gives "Size:
		// 12", only "12" is darkened, even when the label text contains the same characters
		// earlier. An empty value leaves the text plain.
		String content = String.format(getString(res), str);
		if (!TextUtils.isEmpty(str)) {
			SpannableStringBuilder spannable = new SpannableStringBuilder(
					content);
			spannable.setSpan(
					new ForegroundColorSpan(Color.parseColor("#444444")),
					content.lastIndexOf(str), content.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			textView.setText(spannable);
		} else {
			textView.setText(content);
		}
	}

	/**
	 * 展示购买按钮状态
	 * 
	 * @param enabled
	 * @param text
	 */
	private void setBuyButton(boolean enabled, String text) {
		// Background and text colour are reset because the pre-sale branch and state mode switch
		// the button to a grey style. The quantity buttons follow the same enabled flag.
		buyButton.setBackgroundResource(R.drawable.selector_buy_button);
		buyButton.setTextColor(getResources().getColor(R.color.white));
		buyButton.setEnabled(enabled);
		buyButton.setText(text);
		addButton.setEnabled(enabled);
		reduceButton.setEnabled(enabled);
	}

	/**
	 * 立即购买，进入结算页
	 */
	void buyProduct() {
		// Buying needs a logged-in user whose memberType is not 4; anyone else gets the cannot-buy
		// alert. When needLogin returns true, nothing more happens here.
		User user = BaseApplication.getInstance().getCurrentUser();
		if (null != user && user.memberType != 4) {
			if (!BaseApplication.needLogin(getActivity())) {
				if (product == null) {
					showToast(getString(R.string.label_getting_data_fail));
				} else {
					try {
						product.payAmount = Long.valueOf(numText.getText()
								.toString());
					} catch (Exception e) {
						// 数量无法解析时保持原购买数量
					}
					// The whole product, with its updated payAmount, is passed to the checkout
					// screen under the shared data key.
					Bundle bundle = new Bundle();
					bundle.putSerializable("com.ralrelia.jewelryshop.Data",
							product);
					CommonFragmentActivity.start(getContext(),
							CheckOutFragment.class.getName(), bundle);
					if (!TextUtils.isEmpty(type)) {
						// The order event is named after the page type. For example, "goods_ring"
						// is logged as "order_ring".
						String event = type.replace("goods", "order");
						MobclickAgent.onEvent(getContext(), event);
					}
				}
			}
		} else {
			showAlert(getString(R.string.label_can_not_buy));
		}
	}

	/**
	 * 展示图片
	 * 
	 * @param urls
	 */
	private void showInfoImages(String[] urls) {
		// Clearing first means a rebind replaces the images instead of adding to them.
		imageContainer.removeAllViews();
		if (urls != null && urls.length > 0) {
			LayoutInflater inflater = getActivity().getLayoutInflater();

			// One params object is shared by every image. Each image is as tall as the pager
			// banner and has a 10 px gap below it.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, getImageHeight());
			layoutParams.bottomMargin = 10;
			List<String> urlList = Arrays.asList(urls);
			for (int i = 0; i < urls.length; i++) {
				View view = inflater.inflate(
						R.layout.layout_product_info_image, null, false);
				ImageView imageView = (ImageView) view
						.findViewById(R.id.pager_imageview);
				imageView.setLayoutParams(layoutParams);
				ImageView playView = (ImageView) view
						.findViewById(R.id.iv_play);
				// Each listener gets the full URL list and its own index, so a tap knows which
				// image in the set was chosen.
				imageView.setOnClickListener(new ProductDetailImageClickListener(this, urlList, i));
				BaseApplication.displayImage(urls[i], imageView, playView, false);
				imageContainer.addView(view);
			}
		}
	}

	/**
	 * Does nothing for a null product. It is also safe to call again with fresh data, because it
	 * resets visibilities, adapter contents, info images and the timer each time.
	 */
	void bindProduct(Product product) {
		if (null != product) {
			nameText.setText(product.goodsName);
			String priceString = String.format(
					getString(R.string.label_money), product.marketPrice);
			priceText.setText(priceString);
			setLabelText(colorText, R.string.label_color, product.color);
			setLabelText(sizeText, R.string.label_size, product.size);
			setLabelText(weightText, R.string.label_weight,
					String.valueOf(product.weight));
			setLabelText(seedText, R.string.label_seed,
					String.valueOf(product.seed));
			setLabelText(shapeText, R.string.label_shape,
					String.valueOf(product.shape));
			setLabelText(inlayText, R.string.label_inlay,
					String.valueOf(product.inlay));
			setLabelText(codeText, R.string.label_code,
					String.valueOf(product.goodsCode));
			if (TextUtils.isEmpty(product.description)) {
				otherLayout.setVisibility(View.GONE);
			} else {
				otherLayout.setVisibility(View.VISIBLE);
				otherText.setText(product.description);
			}
			if (TextUtils.isEmpty(product.vendorName)) {
				supplierLayout.setVisibility(View.GONE);
			} else {
				supplierLayout.setVisibility(View.VISIBLE);
				supplierText.setText(product.vendorName);
			}
			if (!TextUtils.isEmpty(product.marketPriceName)) {
				marketPriceText.setText(product.marketPriceName);
			}
			User user = BaseApplication.getInstance().getCurrentUser();
			// 平台登录
			if (null != user && user.memberType == 1
					&& user.authState == 1) {
				platformPriceLayout.setVisibility(View.VISIBLE);
				String producerPrice = String.format(
						getString(R.string.label_money), product.costPrice);
				producerPriceText.setText(producerPrice);
			} else {
				platformPriceLayout.setVisibility(View.GONE);
			}
			// 员工
			if (null != user && user.memberType == 2
					&& user.authState == 1) {
				showCommission(product.empCommision);
			} else {
				showCommission(Integer.MIN_VALUE);
			}
			// 媒体
			String[] videoUrl = product.videoUrl;
			if (videoUrl != null && videoUrl.length > 0) {
				List<MediaObject> medias = new ArrayList<MediaObject>(
						videoUrl.length);
				for (int i = 0; i < videoUrl.length; i++) {
					MediaObject mediaObject = new MediaObject();
					mediaObject.type = 1;
					mediaObject.url = videoUrl[i];
					medias.add(mediaObject);
				}
				mediaAdapter.setMediaList(medias);
				viewPager.setAdapter(mediaAdapter);
				initBanner();
				mediaAdapter.setOnItemClickListener(new ProductDetailVideoCallback(this));
			} else {
				String[] images = product.imageUrls;
				// With no image list, the single main image becomes the only page.
				if (images == null || images.length == 0) {
					images = new String[] { product.imgUrl };
				}
				if (images != null && images.length > 0) {
					List<MediaObject> medias = new ArrayList<MediaObject>(
							images.length);
					for (int i = 0; i < images.length; i++) {
						MediaObject mediaObject = new MediaObject();
						mediaObject.type = 0;
						mediaObject.url = images[i];
						medias.add(mediaObject);
					}
					mediaAdapter.setMediaList(medias);
					viewPager.setAdapter(mediaAdapter);
					initBanner();
					mediaAdapter.setOnItemClickListener(new ProductDetailImageCallback(this));
				}
			}

			// 详情信息
			String infoUrl = product.infoWebUrl;
			// A web page for the details wins. Otherwise the info images are shown, falling back
			// to the product's gallery images.
			if (!TextUtils.isEmpty(infoUrl)) {
				infoWebView.loadUrl(product.infoWebUrl);
			} else {
				String[] infoUrls = product.infoUrls;
				if (infoUrls == null || infoUrls.length <= 0) {
					infoUrls = product.imageUrls;
				}
				showInfoImages(infoUrls);
			}
			// Hidden by default. Of the branches below, only the running-promotion branch shows it
			// again, through startPromotionTimer.
			timeLayout.setVisibility(View.GONE);
			if (product.onShelf <= 0) {
				timeLayout.setVisibility(View.GONE);
				setBuyButton(false,
						getString(R.string.label_product_off_shelf));
			} else if (product.availableNum <= 0) {
				setBuyButton(false,
						getString(R.string.label_product_sold_out));
			} else {
				// 服务器时间
				long serverTime = product.serverTime;
				// 促销开始
				long startTime = product.sellStartTime;
				// 促销结束
				long endTime = product.sellEndTime;
				// 当前服务器时间
				long currentTime = SystemClock.elapsedRealtime()
						- product.lastElapsedRealtime + serverTime;

				if (null != countDownTimer) {
					countDownTimer.cancel();
					countDownTimer = null;
				}
				// A sale window counts only when both bounds are positive. Without one, the
				// product can simply be bought.
				if (startTime > 0l && endTime > 0l) {
					// 即将开始促销
					if (currentTime < startTime) {
						timeLayout.setVisibility(View.GONE);
						promotionButton.setVisibility(View.GONE);
						// 设置灰色按钮
						buyButton.setEnabled(false);
						buyButton
								.setBackgroundResource(R.drawable.shape_gray_button);
						buyButton.setTextColor(Color.parseColor("#F4F4F4"));
						// 显示开售时间
						Date date = new Date(startTime);
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(date);
						int month = calendar.get(Calendar.MONTH) + 1;
						int day = calendar.get(Calendar.DAY_OF_MONTH);
						int hour = calendar.get(Calendar.HOUR_OF_DAY);
						int minute = calendar.get(Calendar.MINUTE);
						String minuteStr = minute < 10 ? String.format("0%s",
								minute) : String.valueOf(minute);
						buyButton.setText(String.format(
								"此商品%s月%s号%s:%s开售哦！", month, day, hour,
								minuteStr));
						// Counts down the gap to the sale start, and is also given both window
						// bounds.
						countDownTimer = new ProductDetailCountDownTimer(this,
								(startTime - currentTime), endTime, startTime);
						countDownTimer.start();
					}
					// 正在促销中
					else if (currentTime >= startTime && currentTime < endTime) {
						startPromotionTimer(endTime - currentTime);
					} else {
						// 普通购买模式
						enableBuy();
					}
				} else {
					// 普通购买模式
					enableBuy();
				}
			}
			// State mode overrides whatever buy state was set above: details, web view and
			// promotion views are hidden and the button is greyed. A layout runnable is also
			// posted 500 ms later.
			if (displayMode == MODE_STATE) {
				timeLayout.setVisibility(View.GONE);
				stateView.setVisibility(View.VISIBLE);
				detailLabel.setVisibility(View.GONE);
				detailContainer.setVisibility(View.GONE);
				// 设置无效商品
				infoWebView.setVisibility(View.GONE);
				promotionButton.setVisibility(View.GONE);
				promotionImage.setVisibility(View.GONE);
				platformPriceLayout.setVisibility(View.GONE);
				stateTipsView.setVisibility(View.VISIBLE);
				buyButton.setEnabled(false);
				buyButton.setText(getString(R.string.label_buy));
				buyButton.setBackgroundResource(R.drawable.shape_gray_button);
				buyButton.setTextColor(Color.parseColor("#F4F4F4"));
				handler.postDelayed(new ProductDetailLayoutRunnable(this), 500);
			} else {
				stateView.setVisibility(View.GONE);
				stateTipsView.setVisibility(View.GONE);
			}
		}
	}

	private static int getImageHeight() {
		// Divides before multiplying, giving a height of 6/5 of the width rounded down to a
		// multiple of 6. For example, widths of 1080 and 1082 both give 1296.
		return BaseApplication.getInstance().getScreenWidth() / 5 * 6;
	}

	private void initBanner() {
		// Resets the indicator to the first page. Auto-advance is scheduled only when there is
		// more than one item, and the old tick is removed first so rebinds don't stack ticks.
		updateIndicator(0, mediaAdapter.getCount());
		viewPager.setOnPageChangeListener(new ProductDetailPageChangeListener(
				this));
		if (mediaAdapter.getCount() > 1) {
			handler.removeMessages(MSG_TICK);
			handler.sendMessageDelayed(createTickMessage(), 3000);
		}
	}

	private void refreshProduct() {
		// The promotion tag, the promotion button and onDataRefresh all end up here.
		shareProduct(product);
	}

	@Override
	protected final View createFragmentContent(LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_product_detail, container,
				false);
		viewPager = (ViewPager) view.findViewById(R.id.pager);
		nameText = (TextView) view.findViewById(R.id.tv_name);
		priceText = (TextView) view.findViewById(R.id.tv_price);
		colorText = (TextView) view.findViewById(R.id.tv_color);
		sizeText = (TextView) view.findViewById(R.id.tv_size);
		weightText = (TextView) view.findViewById(R.id.tv_weight);
		otherText = (TextView) view.findViewById(R.id.tv_other);
		otherLayout = view.findViewById(R.id.ll_other);
		codeText = (TextView) view.findViewById(R.id.tv_code);

		infoWebView = (WebView) view.findViewById(R.id.webview);

		mediaAdapter = new MediaPagerAdapter(getActivity());
		mediaAdapter.setScaleType(ImageView.ScaleType.CENTER_CROP);
		mediaAdapter.init();
		seedText = (TextView) view.findViewById(R.id.tv_seed);
		shapeText = (TextView) view.findViewById(R.id.tv_shape);
		inlayText = (TextView) view.findViewById(R.id.tv_inlay);

		buyButton = (Button) view.findViewById(R.id.btn_buy);
		buyButton.setOnClickListener(new ProductDetailClickListener(this));
		supplierText = (TextView) view.findViewById(R.id.tv_supplier);
		numText = (TextView) view.findViewById(R.id.product_to_cart_goods_num);
		supplierLayout = view.findViewById(R.id.rl_supplier);
		marketPriceText = (TextView) view.findViewById(R.id.label_market_price);
		addButton = view.findViewById(R.id.product_to_cart_num_add);
		addButton.setOnClickListener(this);
		reduceButton = view.findViewById(R.id.product_to_cart_num_reduce);
		reduceButton.setOnClickListener(this);
		// 供应商价格
		producerPriceText = (TextView) view.findViewById(R.id.tv_producer_price);
		// 平台销售价
		platformPriceLayout = view.findViewById(R.id.rl_platform_price);
		stateView = view.findViewById(R.id.tv_state);
		detailLabel = view.findViewById(R.id.tv_label_detail);
		detailContainer = view.findViewById(R.id.ll_detail);

		// 促销标签
		promotionImage = view.findViewById(R.id.iv_product_detail_promotion);
		promotionImage.setOnClickListener(this);
		// 返回
		view.findViewById(R.id.iv_product_detail_back).setOnClickListener(this);
		ViewGroup.LayoutParams layoutParams = view.findViewById(R.id.rl_image)
				.getLayoutParams();
		layoutParams.height = getImageHeight();

		stateTipsView = view.findViewById(R.id.tv_state_tips);
		// 促销按钮
		promotionButton = view.findViewById(R.id.btn_promotion);
		promotionButton.setOnClickListener(this);
		priceInfoLayout = (LinearLayout) view.findViewById(R.id.ll_price_info);
		commissionText = (TextView) view.findViewById(R.id.tv_commission);
		// 员工价格
		commissionLayout = view.findViewById(R.id.ll_commission);

		imageContainer = (LinearLayout) view
				.findViewById(R.id.ll_image_container);
		remainTimeText = (TextView) view.findViewById(R.id.tv_remain_time);
		timeLayout = view.findViewById(R.id.rl_time);
		indicatorText = (TextView) view.findViewById(R.id.tv_indicator);
		scrollView = (ScrollView) view.findViewById(R.id.scrollView);
		backToTopButton = (ImageView) view.findViewById(R.id.iv_back_to_top);
		backToTopButton.setOnClickListener(this);
		scrollView.setOnTouchListener(new ProductDetailTouchListener(this));

		// The argument product is shown at once. Fresh data is requested only in preview mode and
		// only when a product was passed in.
		bindProduct(product);
		if (displayMode == MODE_PREVIEW && product != null) {
			new ProductListRequester().getGoodsInfoById(product.goodsId, this);
		}
		return view;
	}

	@Override
	protected final String getTitle() {
		return product != null ? product.goodsName : super.getTitle();
	}

	/** 加载商品信息失败 */
	@Override
	public final void onError(String error) {
		dismissLoading();
		showMessageAsync(error);
	}

	protected final Message createTickMessage() {
		return handler.obtainMessage(MSG_TICK);
	}

	@Override
	public final void onProductLoaded(Product product) {
		// Views are changed only on the UI thread. A result that arrives after the fragment has
		// detached is dropped.
		if (null != getActivity())
			getActivity().runOnUiThread(new ProductDetailProductRunnable(this, product));
	}

	@Override
	protected final void onDataRefresh() {
		refreshProduct();
	}

	@Override
	protected final boolean isHeaderVisible() {
		return false;
	}

	@Override
	protected final boolean hasHeadAction() {
		return true;
	}

	@Override
	protected final String getHeadActionText() {
		return getString(R.string.label_promotion);
	}

	protected final void enableBuy() {
		timeLayout.setVisibility(View.GONE);
		setBuyButton(true, getString(R.string.label_buy));
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Keys: the data key holds the Product, "type" holds the analytics tag, and "number" holds
		// the display mode, which defaults to preview.
		Bundle bundle = getArguments();
		if (bundle != null) {
			product = (Product) bundle.getSerializable("com.ralrelia.jewelryshop.Data");
			type = bundle.getString("type");
			displayMode = bundle.getInt("number", MODE_PREVIEW);
		}
	}

	@Override
	public void onClick(View view) {
		int buyNum = Integer.valueOf(numText.getText().toString());
		switch (view.getId()) {
			case R.id.iv_product_detail_promotion :
				refreshProduct();
				break;
			// Both quantity buttons go through setBuyNum, so the value stays within
			// 1..availableNum.
			case R.id.product_to_cart_num_reduce:
				buyNum--;
				setBuyNum(buyNum);
				break;
			case R.id.product_to_cart_num_add:
				buyNum++;
				setBuyNum(buyNum);
				break;
			case R.id.iv_back_to_top:
				scrollView.smoothScrollTo(0, 0);
				backToTopButton.setVisibility(View.GONE);
				break;
			case R.id.btn_promotion:
				refreshProduct();
				break;
			// 返回操作
			case R.id.iv_product_detail_back:
				finishActivity();
				break;
		}
	}

	@Override
	public void onDestroy() {
		// The timer and pending ticks are stopped before the views are released, so neither fires
		// against freed views.
		if (null != countDownTimer) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		handler.removeMessages(MSG_TICK);
		BaseApplication.releaseView(rootLayout);
		String[] imageUrls = product != null ? product.imageUrls : null;
		if (imageUrls != null && imageUrls.length > 0) {
			// Only the gallery imageUrls are evicted. Each bitmap is removed from the memory cache
			// before it is recycled, so the cache can't hand out a recycled bitmap.
			MemoryCache memoryCache = ImageLoader.getInstance().getMemoryCache();
			for (int i = 0; i < imageUrls.length; i++) {
				String url = imageUrls[i];
				List<Bitmap> bitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(url, memoryCache);
				MemoryCacheUtils.removeFromCache(url, memoryCache);
				if (bitmaps != null && bitmaps.size() > 0) {
					for (int j = 0; j < bitmaps.size(); j++) {
						Bitmap bitmap = bitmaps.get(j);
						if (bitmap != null && !bitmap.isRecycled()) {
							bitmap.recycle();
						}
					}
				}
			}
		}
		super.onDestroy();
		// 显式调用系统回收方法
		Runtime.getRuntime().gc();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A generic page event is logged on every resume, plus the type-specific event when a type
		// was passed.
		MobclickAgent.onEvent(getContext(), "goods_page");
		if (!TextUtils.isEmpty(type)) {
			MobclickAgent.onEvent(getContext(), type);
		}
	}

}
