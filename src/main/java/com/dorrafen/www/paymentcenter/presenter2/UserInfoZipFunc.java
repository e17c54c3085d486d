/*
 * Packs the user-info reply and the bound-cards reply, received from zip in that order, into one
 * UserInfoWithBankList for UserInfoCallback; call does not use the presenter field.
 */
package com.dorrafen.www.paymentcenter.presenter2;

import com.dorrafen.www.paymentcenter.entities.QueryBindCardsResponse;
import com.dorrafen.www.paymentcenter.entities.QueryUserInfoResponse;
import com.dorrafen.www.paymentcenter.entities.UserInfoWithBankList;

import rx.functions.Func2;

final class UserInfoZipFunc implements Func2 {

    final UserInfoPresenter presenter;

    UserInfoZipFunc(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object first, Object second) {
        // Cast order must match the zip source order in UserInfoPresenter.
        QueryUserInfoResponse userInfo = (QueryUserInfoResponse)first;
        QueryBindCardsResponse bindCards = (QueryBindCardsResponse)second;
        UserInfoWithBankList list = new UserInfoWithBankList();
        list.setBindCards(bindCards);
        list.setUserInfo(userInfo);
        return list;
    }
}
