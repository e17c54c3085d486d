/*
 * Shows the user's bound bank cards in a swipe-menu list, loaded through the base list fragment
 * from the mpayPFQueryBindCards service with the partner user id taken from the fragment
 * arguments. initData shows any cached card list at once, wires the swipe menu creator and menu
 * click listener, and then always reloads from the service. The current default card comes from
 * the cache key r_current_defaultBindCard: the adapter marks it, and tapping any other card asks
 * whether to switch. After each load the list is resized to fit its rows, and resetListView closes
 * an open swipe menu by reading the list's touched row through reflection.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dorrafen.www.frameworks.adapter.BaseArrayAdapter;
import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.service.ServiceRequest;
import com.dorrafen.www.frameworks.ui.BaseListFragment;
import com.dorrafen.www.frameworks.ui.CustomDialog;
import com.dorrafen.www.frameworks.entities.ItemProvider;
import com.dorrafen.www.paymentcenter.adapter.BindCardAdapter;
import com.dorrafen.www.paymentcenter.entities.BaseUserParams;
import com.dorrafen.www.paymentcenter.entities.BindCard;
import com.dorrafen.www.paymentcenter.entities.QueryBindCardsResponse;
import com.dorrafen.www.paymentcenter.entities.SetDefaultCardParams;
import com.dorrafen.www.paymentcenter.entities.UnsignBindCardParams;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 已绑定银行卡列表
 */
public class BindCardsListFragment extends BaseListFragment<BindCard, QueryBindCardsResponse, BaseUserParams> {

	/**
	 * Upper bound for the list height in pixels; updateListHeight applies it only when it is above
	 * zero.
	 */
	private int maxListHeight;
	/**
	 * Adapter built in createAdapter; toList and updateListHeight both read it, so createAdapter
	 * must have run before either.
	 */
	BindCardAdapter adapter3;

	String partnerUserId;
	private String defaultPactNo;
	/**
	 * Reflected handle on SwipeMenuListView's mTouchView field, looked up once by resetListView
	 * and reused on later calls.
	 */
	private Field touchViewField;
	/**
	 * Kept so that a listener set before the list view exists can still be applied later in
	 * initData.
	 */
	private SwipeMenuListView.OnSwipeListener swipeListener;

	public static BindCardsListFragment newInstance(String partnerUserId) {
		BindCardsListFragment fragment = new BindCardsListFragment();
		Bundle arguments = new Bundle();
		// The defaultPactNo argument is always stored as null here; initData reads it back into
		// the field of the same name.
		arguments.putString("defaultPactNo", null);
		arguments.putString("partnerUserId", partnerUserId);
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * Asks the mpayPFUnSign service to remove a card; a null card, or one without a pact number,
	 * sends nothing. Whether the card is the cached default is worked out before the call and
	 * handed to BindCardDeleteCallback together with the fragment and the card.
	 */
	static void unsignBindCard(BindCardsListFragment fragment, String partnerUserId, BindCard bindCard) {
		// 解绑银行卡
		if (bindCard != null && bindCard.getPactNo() != null) {
			String defaultPactNo = (String) CacheManager.getInstance().get("r_current_defaultBindCard");
			boolean isDefaultCard = bindCard.getPactNo().equals(defaultPactNo);
			UnsignBindCardParams params = new UnsignBindCardParams();
			params.setPactNo(bindCard.getPactNo());
			params.setPartnerUserId(partnerUserId);
			ServiceRequest.Builder builder = new ServiceRequest.Builder();
			builder.setServiceName("mpayPFUnSign");
			builder.setResponseType(ItemProvider.class);
			builder.setCallback(new BindCardDeleteCallback(fragment, bindCard, isDefaultCard));
			builder.execute(params);
		}
	}

	@Override
	public final BaseArrayAdapter createAdapter(List dataList) {
		// The adapter is seeded with the cached default pact number, so the default card is marked
		// before the first service response arrives.
		String defaultPactNo = (String) CacheManager.getInstance().get("r_current_defaultBindCard");
		adapter3 = new BindCardAdapter(getContext(), defaultPactNo, dataList);
		return adapter3;
	}

	@Override
	public final List toList(QueryBindCardsResponse item) {
		QueryBindCardsResponse queryBindInfoResponse = (QueryBindCardsResponse) item;
		List<BindCard> dataList = null;
		// A null response or a null card list yields null; otherwise the adapter's selection
		// follows the default pact number in the response, which may differ from the cached one.
		if (queryBindInfoResponse != null && queryBindInfoResponse.getCardList() != null) {
			adapter3.setSelectedPactNo(queryBindInfoResponse.getDefaultPactNo());
			dataList = queryBindInfoResponse.getCardList();
		}
		return dataList;
	}

	@Override
	public final void initData(Bundle intent) {
		super.initData(intent);
		// 读取参数
		Bundle arguments = getArguments();
		if (arguments != null && arguments.containsKey("partnerUserId")) {
			partnerUserId = arguments.getString("partnerUserId");
		}
		if (arguments != null && arguments.containsKey("defaultPactNo")) {
			defaultPactNo = arguments.getString("defaultPactNo");
		}
		disableLoadMore();
		// 不显示文字“暂无数据”
		setEmptyText("");
		// A listener handed to setSwipeListener before the list view existed is applied here.
		if (swipeListener != null) {
			((SwipeMenuListView) getListView().getRefreshableView()).setOnSwipeListener(swipeListener);
		}

		// 设置滚动创建创建器
		BindCardSwipeMenuCreator creator = new BindCardSwipeMenuCreator(this);
		// set creator设置滚动创建创建器
		((SwipeMenuListView) getListView().getRefreshableView()).setMenuCreator(creator);
		// setItemMenue点击监听事件
		((SwipeMenuListView) getListView().getRefreshableView()).setOnMenuItemClickListener(new BindCardMenuItemClickListener(this));

		// A non-empty cached card list is shown straight away as pending data, and loadData below
		// still refreshes it from the service.
		CacheManager cacheManager = CacheManager.getInstance();
		List dataList = null;
		if (cacheManager.contains("r_current_bindCardList")) {
			dataList = (List) cacheManager.get("r_current_bindCardList");
		}
		if (dataList != null && !dataList.isEmpty()) {
			setPendingData(dataList);
		}
		// 加载数据
		loadData();
	}

	/**
	 * Stores the listener first, so initData can apply it later, and applies it at once only when
	 * the pull-to-refresh view and its inner list already exist.
	 */
	public final void setSwipeListener(SwipeMenuListView.OnSwipeListener swipeListener) {
		this.swipeListener = swipeListener;
		if (getListView() == null || getListView().getRefreshableView() == null) {
			return;
		}
		((SwipeMenuListView) getListView().getRefreshableView()).setOnSwipeListener(swipeListener);
	}

	/**
	 * Sends the card's pact number and the partner user id to mpayPFSetDefaultCard;
	 * SetDefaultBindCardCallback receives this fragment and the card. The card must not be null.
	 */
	public final void setDefaultCard(BindCard bindCard) {
		// 切换默认卡
		SetDefaultCardParams params = new SetDefaultCardParams();
		params.setPactNo(bindCard.getPactNo());
		params.setPartnerUserId(partnerUserId);
		ServiceRequest.Builder builder = new ServiceRequest.Builder();
		builder.setServiceName("mpayPFSetDefaultCard");
		builder.setResponseType(ItemProvider.class);
		builder.setCallback(new SetDefaultBindCardCallback(this, bindCard));
		builder.execute(params);
	}

	@Override
	public final void onItemClicked(BindCard object) {
		final BindCard bindCard = (BindCard) object;
		String defaultPactNo = (String) CacheManager.getInstance().get("r_current_defaultBindCard");
		// Only a card that has a pact number differing from the cached default prompts a switch;
		// tapping the default card does nothing.
		if (bindCard != null && bindCard.getPactNo() != null && !bindCard.getPactNo().equals(defaultPactNo)) {
			new CustomDialog.Builder(getContext()).setTitle("温馨提示").setMessage("是否切换默认银行卡？").setPositiveButton("是", new BindCardDeleteConfirmListener(this, bindCard)).setNegativeButton("否", null)
					.create().show();
		}
	}

	@Override
	public final BaseUserParams createRequestParam() {
		BaseUserParams queryBindInfoParams = new BaseUserParams();
		queryBindInfoParams.setPartnerUserId(partnerUserId);
		return queryBindInfoParams;
	}

	@Override
	public final String getRequestUrl() {
		return "mpayPFQueryBindCards";
	}

	@Override
	public final void finishLoading() {
		super.finishLoading();
		// Resizes after every load so that the list height follows the new row count.
		updateListHeight();
	}

	public final void updateListHeight() {
		// Each row is counted as item height plus 2. Example: item height 100 and 5 cards give
		// 510; with maxListHeight 300 the loop subtracts 100 per pass, giving 410, 310 and then
		// 210, where it stops.
		int height = (adapter3.getItemHeight() + 2) * adapter3.getCount();
		if (maxListHeight > 0) {
			while (height > maxListHeight) {
				height -= adapter3.getItemHeight();
			}
		}
		// RelativeLayout params with wrap-content width replace the list's existing params, so its
		// parent is expected to be a RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height);
		getListView().setLayoutParams(layoutParams);
	}

	/**
	 * 关闭当前已打开的滑动菜单
	 */
	public final void resetListView() {
		logger.debug("resetListView");
		if (touchViewField == null && touchViewField == null) {
			// 通过反射获取当前正在操作的菜单
			try {
				logger.debug("getTouchViewField");
				// The runtime class may be a subclass, so the search climbs superclasses until it
				// reaches SwipeMenuListView, which declares mTouchView, or Object.
				Class<?> c = ((SwipeMenuListView) getListView().getRefreshableView()).getClass();
				while (c != SwipeMenuListView.class && c != Object.class) {
					// 向父类查找
					c = c.getSuperclass();
				}
				touchViewField = c.getDeclaredField("mTouchView");
				touchViewField.setAccessible(true);
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}
		SwipeMenuLayout view;
		try {
			// mTouchView holds the row last touched; only a row whose menu is open is closed, with
			// an animation.
			view = (SwipeMenuLayout) touchViewField.get(getListView().getRefreshableView());
			if (view != null) {
				// 如果已打开状态，就关闭
				if (view.isOpen()) {
					view.smoothCloseMenu();
					logger.debug("resetListView-->close");
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
