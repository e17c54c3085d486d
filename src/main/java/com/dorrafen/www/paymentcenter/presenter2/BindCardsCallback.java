/*
 * Handles the bound-card query for BindCardsPresenter. It calls onInit on the presenter's
 * Lifecycle listener at start and onRelease at completion, caches the cards on a good response,
 * and sends errors to the ErrorCallback view. A response that ResultCodeUtils flags as failed is
 * thrown as an IllegalStateException, so it takes the same catch path as a caching error: logged,
 * then reported to the view. A transport failure resets and releases the listener before it is
 * reported.
 */
package com.dorrafen.www.paymentcenter.presenter2;

import com.dorrafen.www.frameworks.model.Lifecycle;
import com.dorrafen.www.frameworks.service.RequestCallback;
import com.dorrafen.www.paymentcenter.entities.QueryBindCardsResponse;
import com.dorrafen.www.paymentcenter.ui.ErrorCallback;
import com.dorrafen.www.paymentcenter.util.BindCardUtils;
import com.dorrafen.www.paymentcenter.util.ResultCodeUtils;

final class BindCardsCallback implements RequestCallback {

    final BindCardsPresenter presenter;

    BindCardsCallback(BindCardsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onStart() {
        if (this.presenter.listener != null) {
            Lifecycle current = this.presenter.listener;
            this.presenter.listener.onInit();
        }

    }

    @Override
    public final void onResult(Object result) {
        QueryBindCardsResponse response = (QueryBindCardsResponse) result;

        try {

            if(ResultCodeUtils.isBindCardsFailed(response) ) {

                throw new IllegalStateException(ResultCodeUtils.getBindCardsMessageOr(response, ""));
            }

            // Reached only when the response is not flagged as failed.
            BindCardUtils.cacheBindCards(response);

            if (this.presenter.view != null) {
                ErrorCallback view = this.presenter.view;
            }
        } catch (Exception e) {
            presenter.LOG.warn(e);
            if (presenter.view != null) {
                presenter.view.onError(e);
            }
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        if (this.presenter.listener != null) {
            // On failure, reset comes before release; on the success path, release is left to
            // onComplete.
            this.presenter.listener.onReset();
            this.presenter.listener.onRelease();
        }

        presenter.LOG.warn(error);
        if (presenter.view != null) {
            presenter.view.onError(error);
        }
    }

    @Override
    public final void onComplete() {
        if (this.presenter.listener != null) {
            this.presenter.listener.onRelease();
        }
    }
}
