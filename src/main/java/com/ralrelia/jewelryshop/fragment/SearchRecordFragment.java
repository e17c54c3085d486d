/*
 * Shows the user's search records in a pull-to-refresh list. createFragmentContent builds the list
 * with a DelegateAdapter and an empty-state view, attaches a SearchRecordRefreshListener and
 * starts the first load. Each load runs a new SearchRecordLoadTask that holds this fragment. The
 * list, adapter and page fields are package-private, so the task and listener classes in this
 * package can reach them.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter.DelegateAdapter;
import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshListView;

public class SearchRecordFragment extends BaseFragment {

	PullToRefreshListView listView;

	DelegateAdapter adapter;

	/**
	 * The page counter starts at 0 here, while the search results screen starts at 1.
	 */
	int page = 0;

	final void loadRecords() {
		SearchRecordLoadTask task = new SearchRecordLoadTask(this);
		task.execute();
	}

	@Override
	protected final View createFragmentContent(LayoutInflater inflater,
										 ViewGroup container, Bundle saved) {
		View rootView = inflater.inflate(R.layout.layout_search_record,
				container, false);

		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.lv_product);
		ListView lv = listView.getRefreshableView();
		lv.setDividerHeight(20);
		adapter = new DelegateAdapter(getActivity());
		listView.setAdapter(adapter);

		View emptyView = inflater.inflate(R.layout.layout_search_record_empty,
				null, false);
		listView.setEmptyView(emptyView);

		listView.setOnRefreshListener(new SearchRecordRefreshListener(this));
		loadRecords();
		
		return rootView;
	}

	@Override
	protected final String getTitle() {
		return getString(R.string.label_search_record);
	}
}
