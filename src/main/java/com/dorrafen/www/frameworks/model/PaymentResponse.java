/*
 * Carries the fields of a payment gateway response as plain properties. Each setter stores its
 * value unchanged and each getter returns it, with no checks between them. clone makes a shallow
 * copy through Object.clone. Every field is a String or a Boolean, which cannot be changed, so the
 * copy and the original can then be set apart without affecting each other.
 */
package com.dorrafen.www.frameworks.model;

import java.io.Serializable;

/**
 * 支付网关的响应类
 *
 */
public class PaymentResponse implements Serializable, Cloneable {
    private String notifyUrl;
    private String orderNo;
    private String partnerId;
    private String protocol;
    private String returnUrl;
    private String service;
    private String sign;
    private String signType;
    /**
     * Boxed, so null means the flag was never set, which is distinct from false; unboxing a null
     * getSuccess() into a boolean throws NullPointerException.
     */
    private Boolean success;
    private String version;

    /**
     * Overrides method Object.clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Works because the class implements Cloneable; without that, Object.clone would throw
        // CloneNotSupportedException.
        return super.clone();
    }


    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getService() {
        return service;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getVersion() {
        return version;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
