package com.dorrafen.www.frameworks.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Base of the gateway's JSON responses: the result code and message every answer carries, and
 * its success flag. Jackson fills the fields through the setters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemProvider implements Serializable {

    private String resultCode;
    private String resultMessage;
    /**
     * Boxed so that an answer without a success field stays null, which is distinct from false.
     */
    private Boolean success;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
