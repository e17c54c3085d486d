/*
 * Lists the user's bound bank cards in single-line rows for picking one, and reports the tapped
 * card to a registered CardSelectListener. Cards come from the cached list r_current_bindCardList
 * when present; only when that entry is null does it query mpayPFQueryBindCards with the partner
 * user id from the arguments.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.os.Bundle;

import com.dorrafen.www.frameworks.adapter.BaseArrayAdapter;
import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.ui.BaseListFragment;
import com.dorrafen.www.paymentcenter.adapter.SingleLineBankAdapter;
import com.dorrafen.www.paymentcenter.entities.BaseUserParams;
import com.dorrafen.www.paymentcenter.entities.BindCard;
import com.dorrafen.www.paymentcenter.entities.QueryBindCardsResponse;

import java.util.List;

/**
 * 绑定银行卡选择列表
 */
public class BindCardsSingleLineListFragment extends BaseListFragment<BindCard, QueryBindCardsResponse, BaseUserParams> {

	private String partnerUserId;
	private CardSelectListener cardSelectListener;

	public static BindCardsSingleLineListFragment newInstance(String partnerUserId) {
		BindCardsSingleLineListFragment fragment = new BindCardsSingleLineListFragment();
		Bundle arguments = new Bundle();
		arguments.putString("partnerUserId", partnerUserId);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public final BaseArrayAdapter createAdapter(List dataList) {
		return new SingleLineBankAdapter(getContext(), dataList);
	}

	@Override
	public final List toList(QueryBindCardsResponse item) {
		QueryBindCardsResponse queryBindInfoResponse = (QueryBindCardsResponse) item;
		// 返回一个dataList
		List<BindCard> dataList = queryBindInfoResponse.getCardList();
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

		CacheManager cacheManager = CacheManager.getInstance();
		List dataList = (List) cacheManager.get("r_current_bindCardList");

		// A cached list, even an empty one, is shown without any network request; loadData runs
		// only when the cache holds nothing for the key.
		if (dataList != null) {
			setPendingData(dataList);
		} else {
			loadData();
		}
	}

	/**
	 * Registers the receiver of card taps; until one is set, taps are ignored.
	 */
	public final void setDataListener(CardSelectListener cardSelectListener) {
		this.cardSelectListener = cardSelectListener;
	}

	@Override
	public final void onItemClicked(BindCard object) {
		BindCard bindCard = (BindCard) object;
		if (this.cardSelectListener != null) {
			this.cardSelectListener.onCardSelected(bindCard);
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

	/**
	 * Callback through which the hosting screen learns which card was tapped.
	 */
	public interface CardSelectListener {
		void onCardSelected(BindCard bindCard);
	}

}
