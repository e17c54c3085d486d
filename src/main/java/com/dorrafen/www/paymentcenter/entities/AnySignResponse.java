/*
 * Carries the result of an any-sign signing or confirmation call as a single agreement number,
 * which Jackson fills from JSON while skipping any properties this class does not declare.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.dorrafen.www.frameworks.entities.ItemProvider;

import java.io.Serializable;

/**
 * 任意签签约及确认签返回
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnySignResponse extends ItemProvider implements Serializable {

    /**
     * 任意签协议
     */
    private String pactNo;

    public String getPactNo() {
        return pactNo;
    }

    public void setPactNo(String pactNo) {
        this.pactNo = pactNo;
    }

}
