/*
 * Response to the risk-control quota query, holding a list of ReturnInfo results. Jackson
 * deserialises it from JSON and ignores unknown properties.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.dorrafen.www.frameworks.entities.ItemProvider;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommonQueryIntegrateQuotaResponse extends ItemProvider implements Serializable {
    private List<ReturnInfo> resultInfos;

    /**
     * Null when the JSON has no resultInfos property, so check for it before iterating.
     */
    public List<ReturnInfo> getResultInfos() {
        return resultInfos;
    }

    public void setResultInfos(List<ReturnInfo> resultInfos) {
        this.resultInfos = resultInfos;
    }

}
