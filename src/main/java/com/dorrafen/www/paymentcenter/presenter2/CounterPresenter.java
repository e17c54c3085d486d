/*
 * Holds a context, a completion view and a lifecycle listener; refresh only tells the view it is
 * complete, with no request, logging or listener call.
 */
package com.dorrafen.www.paymentcenter.presenter2;

import android.content.Context;

import com.dorrafen.www.frameworks.model.BaseBean;
import com.dorrafen.www.frameworks.model.Lifecycle;
import com.dorrafen.www.frameworks.utils.Logger;
import com.dorrafen.www.paymentcenter.ui.CompleteCallback;

public class CounterPresenter extends BaseBean {

    private static final Logger LOG = new Logger(CounterPresenter.class);

    private Context context;
    private CompleteCallback view;
    private Lifecycle listener;

    public CounterPresenter(Context context, CompleteCallback view, Lifecycle listener) {
        this.context = context;
        this.view = view;
        this.listener = listener;
    }

    /**
     * Requires a non-null view, since there is no null check here.
     */
    public final void refresh() {
        this.view.onComplete();
    }

}
