/*
 * Shared base for list fragments: inflates the pull-to-refresh swipe list layout, wires pull,
 * scroll, last-item and empty-view click listeners, and tracks the adapter with a data-set
 * observer. setLoading switches between the progress bar, the list and the empty view. Most hooks
 * are empty for subclasses to fill.
 */
package com.dorrafen.www.frameworks.ui;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dorrafen.www.frameworks.libs.pulltorefresh.PullToRefreshSwipeMenuListView;
import com.dorrafen.www.paymentcenter.R;

public abstract class BasePullToRefreshListFragment extends BaseFragment 
		implements PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<SwipeMenuListView> {

	protected PullToRefreshSwipeMenuListView listView;
	protected TextView emptyView;
	protected ProgressBar progressBar;
	protected TextView sectionHeader;
	
	protected ListAdapter adapter;
	
	private DataSetObserver adapterObserver = new AdapterChangeObserver(this);
	
	@Override
	public void initView() {
		// Must run before any other method here, since the view fields stay null until then.
		inflateContent(R.layout.common_pull_to_refresh_list_fragment);
		listView = (PullToRefreshSwipeMenuListView) findView(R.id.common_pull_to_refresh_list_fragment_listview);
		emptyView = (TextView) findView(R.id.common_pull_to_refresh_list_fragment_empty);
		progressBar = (ProgressBar) findView(R.id.common_pull_to_refresh_list_fragment_progressbar);
		sectionHeader = (TextView) findView(R.id.common_listview_section_header);
		listView.setOnLastItemVisibleListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnPullEventListener(new PullEventListener(this));
		listView.setOnScrollListener(new ScrollListener(this));
		emptyView.setOnClickListener(new RefreshClickListener(this));
	}
	
	@Override
	public void initData(Bundle args) {
	}
	
	@Override
	public void onLastItemVisible() {
	}	
	
	/**
	 * The observer is moved from the old adapter to the new one, so changes from a replaced
	 * adapter stop reaching this fragment; a null adapter throws.
	 */
	protected final void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(adapterObserver);
		}
		this.adapter = adapter;
		this.adapter.registerDataSetObserver(adapterObserver);
		listView.setAdapter(this.adapter);
	}
	
	protected final void setEmptyText(CharSequence text) {
		if (emptyView != null) {
			emptyView.setText(text);
		}
	}

	/**
	 * False shows only the progress bar. True hides it and shows the list when the adapter has
	 * rows, otherwise the empty view, so an empty or missing adapter always ends on the empty
	 * view.
	 */
	protected final void setLoading(boolean end) {
		if (!end) {
			progressBar.setVisibility(View.VISIBLE);
			listView.setVisibility(View.INVISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.GONE);
			if (adapter != null && adapter.getCount() != 0) {
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			} else {
				listView.setVisibility(View.INVISIBLE);
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	
	@Override
	public void loadData() {
	}
	
	protected void onPullRefresh() {
	}

	boolean sectioned = false;
	int position;
	
	public final void enableSection() {
		sectioned = true;
	}
	
	protected final PullToRefreshSwipeMenuListView getListView() {
		return listView;
	}
	
	
	@Override
	public void onRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
	}
	
	@Override
	public void onDestroy() {
		// Unregistering here keeps the observer from outliving the fragment's adapter.
		if (adapter != null) {
			adapter.unregisterDataSetObserver(adapterObserver);
			adapter = null;
		}
		super.onDestroy();
	}
}
