/*
 * Starts the bound-card query for a user through ServiceRequest and leaves the outcome to
 * BindCardsCallback. That callback reads this presenter's package-visible view, listener and LOG.
 * The view and listener may be null; the callback checks each before use.
 */
package com.dorrafen.www.paymentcenter.presenter2;

import android.content.Context;

import com.dorrafen.www.frameworks.model.BaseBean;
import com.dorrafen.www.frameworks.model.Lifecycle;
import com.dorrafen.www.frameworks.service.ServiceRequest;
import com.dorrafen.www.frameworks.utils.Logger;
import com.dorrafen.www.paymentcenter.entities.BaseUserParams;
import com.dorrafen.www.paymentcenter.entities.QueryBindCardsResponse;
import com.dorrafen.www.paymentcenter.ui.ErrorCallback;

public class BindCardsPresenter extends BaseBean {

    static final Logger LOG = new Logger(BindCardsPresenter.class);

    private Context context;
    ErrorCallback view;
    Lifecycle listener;

    public BindCardsPresenter(Context context, ErrorCallback view, Lifecycle listener) {
        this.context = context;
        this.view = view;
        this.listener = listener;
    }

    /**
     * Sends the user id as partnerUserId to the "mpayPFQueryBindCards" service and parses the
     * reply into QueryBindCardsResponse.
     */
    public final void queryBindCards(String userId) {
        BaseUserParams params = new BaseUserParams();
        params.setPartnerUserId(userId);

        new ServiceRequest.Builder<QueryBindCardsResponse>()
                .setServiceName("mpayPFQueryBindCards")
                .setResponseType(QueryBindCardsResponse.class)
                .setCallback(new BindCardsCallback(this))
                .execute(params);
    }
}
