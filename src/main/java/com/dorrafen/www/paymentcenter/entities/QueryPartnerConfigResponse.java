/*
 * Partner configuration returned to the client: single-transaction maximum amount, colour, NFC
 * payment flag and base amount. Jackson fills it from JSON and ignores unknown properties.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.dorrafen.www.frameworks.entities.ItemProvider;

import java.io.Serializable;

/**
 * Amounts are kept as strings. Arithmetic needs parsing, for example new
 * BigDecimal(getSingleMaxAmount()), which throws on null or non-numeric text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryPartnerConfigResponse extends ItemProvider implements Serializable{
    /**
     * 单笔最大额度
     */
    private String singleMaxAmount;
    /**
     * 颜色
     */
    private String color;
    /**
     * nfc支付
     */
    private String nfcPay;
    /**
     * 基础金额
     */
    private String baseAmount;

    public String getBaseAmount() {
        return baseAmount;
    }

    public String getColor() {
        return color;
    }

    /**
     * The NFC flag is text, which matches PayParams.nfcPay, so it can be copied across unchanged.
     */
    public String getNfcPay() {
        return nfcPay;
    }

    public String getSingleMaxAmount() {
        return singleMaxAmount;
    }

    public void setBaseAmount(String baseAmount) {
        this.baseAmount = baseAmount;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setNfcPay(String nfcPay) {
        this.nfcPay = nfcPay;
    }

    public void setSingleMaxAmount(String singleMaxAmount) {
        this.singleMaxAmount = singleMaxAmount;
    }

}
