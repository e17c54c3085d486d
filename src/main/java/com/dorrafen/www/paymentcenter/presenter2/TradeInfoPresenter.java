/*
 * Fetches trade info and partner configuration for one trade number and hands the pair to the UI.
 * Both services get the same params, JsonMapper maps each reply, and Observable.zip waits for both
 * before TradeInfoZipFunc combines them. TradeInfoLoadingAction and TradeInfoCallback drive the
 * listener and view, which this presenter keeps as package-visible fields.
 */
package com.dorrafen.www.paymentcenter.presenter2;

import android.content.Context;

import com.dorrafen.www.frameworks.model.BaseBean;
import com.dorrafen.www.frameworks.model.Lifecycle;
import com.dorrafen.www.frameworks.service.JsonMapper;
import com.dorrafen.www.frameworks.service.ServiceClient;
import com.dorrafen.www.frameworks.utils.Logger;
import com.dorrafen.www.paymentcenter.entities.QueryPartnerConfigResponse;
import com.dorrafen.www.paymentcenter.entities.QueryTradeInfoParams;
import com.dorrafen.www.paymentcenter.entities.TradeInfoResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TradeInfoPresenter extends BaseBean {

    static final Logger LOG = new Logger(TradeInfoPresenter.class);

    Context context;
    Lifecycle listener;
    /**
     * The UI-side TradeInfoCallback, a different type from this package's observer of the same
     * name.
     */
    com.dorrafen.www.paymentcenter.ui.TradeInfoCallback view;


    public TradeInfoPresenter(Context context, Lifecycle listener, com.dorrafen.www.paymentcenter.ui.TradeInfoCallback view) {
        this.context = context;
        this.listener = listener;
        this.view = view;
    }

    // Loads trade info and partner config in parallel and delivers them together.
    public final void queryTradeInfo(String tradeNo) {
        QueryTradeInfoParams params = new QueryTradeInfoParams();
        params.setTradeNo(tradeNo);

        // zip emits only after both sources emit; if either one errors, TradeInfoCallback.onError
        // runs and no pair is delivered. The requests subscribe on the io scheduler, while the
        // later subscribeOn runs the onInit hook on the main thread, and observeOn delivers
        // results there.
        Observable.zip(
                ServiceClient.request("queryTradeInfo", params)
                        .flatMap(new JsonMapper(TradeInfoResponse.class)),
                ServiceClient.request("mpayPFQueryPartnerConfirg", params)
                        .flatMap(new JsonMapper(QueryPartnerConfigResponse.class)),
                new TradeInfoZipFunc(this)
        )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new TradeInfoLoadingAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TradeInfoCallback(this));
    }

}
