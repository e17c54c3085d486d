/*
 * Request to look up which bank issued a card. It carries only the card account number, plus
 * whatever PaymentResponse contributes.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.dorrafen.www.frameworks.model.PaymentResponse;

import java.io.Serializable;

/**
 * 查询该银行卡属于哪家银行的请求参数
 */
public class QuerySupportBankParams extends PaymentResponse implements Serializable,Cloneable {
    /** 银行账户号，需要查询的银行卡号 **/
    private String bankAccountNo;

    /**
     * Public clone. The caller casts the returned Object back to QuerySupportBankParams.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

}
