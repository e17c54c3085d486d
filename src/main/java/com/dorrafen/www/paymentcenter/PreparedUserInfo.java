package com.dorrafen.www.paymentcenter;

import java.io.Serializable;

/**
 * User details handed in before the bind-card flow starts, cached under "r_prepared_user_info".
 * The card-number and user-details screens fill their fields from it.
 */
public class PreparedUserInfo implements Serializable {

    private String realName;
    private String cardNo;
    private String mobile;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
