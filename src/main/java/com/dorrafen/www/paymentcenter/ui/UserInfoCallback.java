/*
 * Hands loaded user details, together with their bank list, to a listener.
 */
package com.dorrafen.www.paymentcenter.ui;

import com.dorrafen.www.paymentcenter.entities.UserInfoWithBankList;

public interface UserInfoCallback {
    void onUserInfoLoaded(UserInfoWithBankList userInfo);

}
