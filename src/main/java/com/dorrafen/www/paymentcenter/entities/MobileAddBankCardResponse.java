/*
 * Response to the console quick-sign and send-verification-code call. Jackson fills its single
 * agreement number from JSON and skips unknown properties.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.dorrafen.www.frameworks.entities.ItemProvider;

import java.io.Serializable;

/**
 * 控制台快捷签约及发送验证码返回
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MobileAddBankCardResponse extends ItemProvider implements Serializable{
    /**
     * 协议编号
     */
    private String pactNo;

    public String getPactNo() {
        return pactNo;
    }

    public void setPactNo(String pactNo) {
        this.pactNo = pactNo;
    }

}
