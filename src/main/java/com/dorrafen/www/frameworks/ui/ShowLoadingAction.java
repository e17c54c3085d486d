/*
 * Runs when the list request is subscribed and shows the fragment's first-load progress.
 */
package com.dorrafen.www.frameworks.ui;

import rx.functions.Action0;

final class ShowLoadingAction implements Action0 {
	
	final BaseListFragment<?, ?, ?> f;
	ShowLoadingAction(BaseListFragment<?, ?, ?> f) {
		this.f = f;
	}
	@Override
	public final void call() {
		f.showLoading();
	}
}
