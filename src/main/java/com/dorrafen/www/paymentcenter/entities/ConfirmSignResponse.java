/*
 * Result of confirming an any-sign contract. The result code and message come from ItemProvider,
 * and this adds only the returned user name; unknown JSON properties are skipped.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.dorrafen.www.frameworks.entities.ItemProvider;

import java.io.Serializable;

/**
 * 任意签确认签约返回 (mpayPFConfirmSign)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfirmSignResponse extends ItemProvider implements Serializable {

    /** 用户名 */
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
