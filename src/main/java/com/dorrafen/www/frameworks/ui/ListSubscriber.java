/*
 * Receives list request results on the main thread: each response goes to onResponse, while
 * completion and errors both end loading, and errors are also logged and shown as a toast.
 */
package com.dorrafen.www.frameworks.ui;

import com.dorrafen.www.frameworks.utils.ToastUtils;

import rx.Observer;

@SuppressWarnings("rawtypes")
final class ListSubscriber implements Observer<Object> {

	final BaseListFragment f;
	ListSubscriber(BaseListFragment f) {
		this.f = f;
	}
	@Override
	public final void onCompleted() {
		f.finishLoading();
	}
	@Override
	public final void onError(Throwable e) {
		f.finishLoading();
		f.logger.warn(e);
		ToastUtils.showToast(f.getContext(), e.getMessage());
	}
	@SuppressWarnings("unchecked")
	@Override
	public final void onNext(Object responseData) {
		f.onResponse(responseData);
	}
}
