/*
 * Fetches a user's profile and bound cards with the same partnerUserId and gives the pair to the
 * UI callback. JsonMapper maps each reply, Observable.zip waits for both, and UserInfoZipFunc
 * merges them. UserInfoLoadingAction and UserInfoCallback use the listener, view, context and LOG
 * fields, which stay package-visible here.
 */
package com.dorrafen.www.paymentcenter.presenter2;

import android.content.Context;

import com.dorrafen.www.frameworks.model.BaseBean;
import com.dorrafen.www.frameworks.model.Lifecycle;
import com.dorrafen.www.frameworks.service.JsonMapper;
import com.dorrafen.www.frameworks.service.ServiceClient;
import com.dorrafen.www.frameworks.utils.Logger;
import com.dorrafen.www.paymentcenter.entities.BaseUserParams;
import com.dorrafen.www.paymentcenter.entities.QueryBindCardsResponse;
import com.dorrafen.www.paymentcenter.entities.QueryUserInfoResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoPresenter extends BaseBean {

    static Logger LOG = new Logger(UserInfoPresenter.class);

    Context context;
    /**
     * The UI-side UserInfoCallback, a different type from this package's observer of the same
     * name.
     */
    com.dorrafen.www.paymentcenter.ui.UserInfoCallback view;
    Lifecycle listener;

    public UserInfoPresenter(Context context, com.dorrafen.www.paymentcenter.ui.UserInfoCallback view, Lifecycle listener) {
        this.context = context;
        this.view = view;
        this.listener = listener;
    }

    // Loads user info and bound cards in parallel and delivers them together.
    public final void queryUserInfo(String userId) {
        BaseUserParams params = new BaseUserParams();
        params.setPartnerUserId(userId);

        // No pair is emitted unless both requests succeed; a single error goes to
        // UserInfoCallback.onError. The requests subscribe on io, while the onInit hook and result
        // delivery run on the main thread.
        Observable.zip(
                ServiceClient.request("mpayPFQueryUserInfo", params)
                        .flatMap(new JsonMapper(QueryUserInfoResponse.class)),
                ServiceClient.request("mpayPFQueryBindCards", params)
                        .flatMap(new JsonMapper(QueryBindCardsResponse.class)),
                new UserInfoZipFunc(this)
        )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new UserInfoLoadingAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoCallback(this));
    }
}
