/*
 * Template for fragments built from fixed hooks. onCreateView stores the inflater and container
 * and then calls initView, which must call inflateContent, or the fragment returns a null view.
 * After the activity is created, initData receives the arguments and loadData runs, in that order.
 */
package com.dorrafen.www.frameworks.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

	private LayoutInflater layoutInflater;
	private ViewGroup container;
	private View contentView;
	
	public abstract void initView();
	
	@Override
	public Context getContext() {
		return getActivity();
	}
	
	public final void inflateContent(int layout) {
		contentView = layoutInflater.inflate(layout, container, false);
	}

	public abstract void initData(Bundle args);
	
	/**
	 * Valid only after inflateContent has run; before that contentView is null and this throws.
	 */
	public final View findView(int id) {
		return contentView.findViewById(id);
	}
	
	public abstract void loadData();
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData(getArguments());
		loadData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layoutInflater = inflater;
		this.container = container;
		initView(); 
		return contentView;
	}
	
}
