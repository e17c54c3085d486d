/*
 * Request for initialising a user's real-name certification status, carrying only a user id beyond
 * what PaymentResponse holds; clone is public so callers can copy it.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.dorrafen.www.frameworks.model.PaymentResponse;

import java.io.Serializable;

/**
 * 初始化实名认证状态请求参数 (mpayInitCertifyStatus)
 */
public class InitCertifyStatusParams extends PaymentResponse implements Serializable, Cloneable {

    /** 用户号 */
    private String userId;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
