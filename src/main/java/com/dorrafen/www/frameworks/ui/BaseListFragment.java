/*
 * Generic list screen that loads data through ServiceClient, maps JSON to the response type, and
 * fills an adapter. Pulling from the start reloads page one, and pulling from the end requests the
 * next page while hasMore holds. The page counter, hasMore and headerEnabled together decide which
 * pull mode the list allows after each step. Preloaded pendingData skips the network and goes
 * through the same response and update path.
 */
package com.dorrafen.www.frameworks.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.dorrafen.www.frameworks.adapter.BaseArrayAdapter;
import com.dorrafen.www.frameworks.model.PagedList;
import com.dorrafen.www.frameworks.keys.Nameable;
import com.dorrafen.www.frameworks.service.JsonMapper;
import com.dorrafen.www.frameworks.service.ServiceClient;
import com.dorrafen.www.frameworks.utils.Logger;
import com.dorrafen.www.paymentcenter.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 基于列表的fragment
 * T表示item类型
 * Q表示请求参数类型
 * E表示数据类型
 */

public abstract class BaseListFragment<T,E,Q> extends BasePullToRefreshListFragment {
	
	public final Logger logger = new Logger(getClass());
	
	/** fragment第一次加载时为true，加载完以后设置为false */
	protected boolean firstLoad = true;
	protected boolean hasMore = true;
	private boolean headerEnabled = true;
	private int page = 1;
	private boolean usesPager;
	private boolean usesList;

	protected List<T> items;
	protected BaseArrayAdapter<T> adapter2;
	private List<T> pendingData;
	private Class<E> responseType;
	private Subscription subscription;
	private DataListener<E> dataListener;
	
	public interface DataListener<E> {
		public void onData(E data);
	}
	
	/**
	 * Reads the second type argument that a direct subclass binds. Only a plain class such as raw
	 * PagedList or List sets the flags; a parameterized or unbound argument fails the cast, is
	 * logged, and leaves both flags false.
	 */
	@SuppressWarnings("unchecked")
	public BaseListFragment() {
		super();
		try {
			Type t = getClass().getGenericSuperclass();
			ParameterizedType pt = (ParameterizedType)t;
			responseType = (Class<E>)pt.getActualTypeArguments()[1];
			usesPager = responseType == PagedList.class;
			usesList = responseType == List.class;
		} catch(Exception e) {
			logger.debug("获取是否支持分页", e);
		}
	}

	public abstract BaseArrayAdapter<T> createAdapter(List<T> items);
	
	public List<T> toList(E responseData) {
		return null;
	}

	@Override
	public final void initView() {
		super.initView();
	}
	
	@Override
	public void initData(Bundle args) {
		super.initData(args);
		items = new ArrayList<T>();
		adapter2 = createAdapter(items);
		if (adapter2 instanceof Nameable) {
			enableSection();
		}
		// Without paging, the end pull is never offered.
		if (!usesPager) {
			getListView().setMode(Mode.PULL_FROM_START);
		}
		getListView().setOnItemClickListener(new ListItemClickListener<T>(this));
		setAdapter(adapter2);
		setEmptyText(getString(R.string.empty_string));
	}
	
	public final void setDataListener(DataListener<E> dataListener) {
		this.dataListener = dataListener;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void loadData() {
		// Preloaded paged data is wrapped as a single page sized to its items, so onResponse and
		// its hasMore checks handle it like a server reply.
		if (pendingData != null) {
			if (usesPager) {
				PagedList<T> pagedList = new PagedList<T>();
				pagedList.resetPage();
				pagedList.setPageSize(pendingData.size());
				pagedList.setItems(pendingData);
				onResponse((E)pagedList);
			} else {
				updateList(pendingData);
			}
			if (headerEnabled) {
				getListView().setMode(Mode.PULL_FROM_START);
			} else {
				getListView().setMode(Mode.DISABLED);
			}
			finishLoading();
		} else {
			requestData(Mode.PULL_FROM_START);
		}
	}
	
	public void onItemClicked(T item) {
		
	}
	
	/**
	 * 设置预加载的数据
	 * @param data 预加载的数据
	 */
	public final void setPendingData(List<T> data) {
		this.pendingData = data;
	}
	
	
	/**
	 * 生成请求参数
	 */
	public abstract Q createRequestParam();
	
	@SuppressWarnings("unchecked")
	public final void onResponse(E responseData) {
		if (dataListener != null) {
			dataListener.onData(responseData);
		}
		if (usesPager) {
			PagedList<T> pageList = (PagedList<T>) responseData;
			// For example, with the counter at 2, a reply reporting 2 or less ends paging, and the
			// end pull is turned off just below.
			if (pageList.getPage() <= page) {
				hasMore = false;
			}
		} else {
			hasMore = false;
		}
		if (!hasMore) {
			if (headerEnabled) {
				getListView().setMode(Mode.PULL_FROM_START);
			} else {
				getListView().setMode(Mode.DISABLED);
			}
		}
		// If the response is neither PagedList nor List, the toList hook is used; its default
		// returns null, which leaves only the clear on page one.
		List<T> data = usesPager ? ((PagedList<T>) responseData).getItems() 
				: (usesList ? ((List<T>)responseData) : toList(responseData));
		updateList(data);
	}
	
	public abstract String getRequestUrl();
	
	/**
	 * After this, a reload still switches to end-only pulling, so loading more stays possible
	 * while pulling from the start does not.
	 */
	public final void disableLoadMore() {
		headerEnabled = false;
		getListView().setMode(Mode.DISABLED);
	}
	
	public final BaseArrayAdapter<T> getAdapter() {
		return adapter2;
	}
	
	public final List<T> getItems() {
		return items;
	}
	
	@Override
	protected final void onPullRefresh() {
		firstLoad = true;
		requestData(Mode.PULL_FROM_START);
	}
	
	public final void reloadData() {
		requestData(Mode.PULL_FROM_START);
	}
	
	@SuppressWarnings({"rawtypes", "unchecked"})
	private void requestData(Mode mode) {
		try {
			// An end pull with nothing left completes the refresh at once and drops the end pull
			// mode instead of sending a request.
			if (Mode.PULL_FROM_END == mode) {
				if (!hasMore) {
					Toast.makeText(getContext(),R.string.no_more_data_string, Toast.LENGTH_SHORT).show();
					if (headerEnabled) {
						getListView().setMode(Mode.PULL_FROM_START);
					} else {
						getListView().setMode(Mode.DISABLED);
					}
					getListView().onRefreshComplete();
					return;
				}
				page++;
			} else {
				// A reload first re-enables both pulls and resets paging; a non-paged reply then
				// narrows the mode again in onResponse.
				if (headerEnabled) {
					getListView().setMode(Mode.BOTH);
				} else {
					getListView().setMode(Mode.PULL_FROM_END);
				}
				page = 1;
				hasMore = true;
			}
			Q param = createRequestParam();
			// doOnSubscribe sits above subscribeOn(main thread), so the loading view is shown on
			// the main thread; the final observeOn delivers results there as well.
			subscription = ServiceClient.request(getRequestUrl(), param)
				.flatMap(new JsonMapper(responseType))
				.observeOn(Schedulers.io())
				.doOnSubscribe(new ShowLoadingAction(this))
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ListSubscriber(this));
		} catch (Exception e) {
			logger.error("request", e);
		}
	}
	
	public final void showLoading() {
		if (firstLoad) {
			setLoading(false);
		}
	}
	
	/**
	 * The first load toggles the full-screen progress and empty view, while later loads only end
	 * the pull animation.
	 */
	public void finishLoading() {
		if (firstLoad) {
			setLoading(true);
			firstLoad = false;
		} else {
			getListView().onRefreshComplete();
		}
	}
	
	private void updateList(List<T> data) {
		// Page one replaces the list and later pages append to it, so a reload never keeps stale
		// rows.
		if (page == 1) {
			items.clear();
		}
		if (data != null) {
			items.addAll(data);
		}
		adapter2.notifyDataSetChanged();
	}
	
	@Override
	public void onDestroy() {
		if (subscription != null) {
			subscription.unsubscribe();
		}
		super.onDestroy();
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
	    // The pull direction picks the action: start reloads and end loads the next page.
	    requestData(refreshView.getCurrentMode());
	}
}
