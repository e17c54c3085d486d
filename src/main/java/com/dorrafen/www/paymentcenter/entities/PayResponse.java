package com.dorrafen.www.paymentcenter.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.dorrafen.www.frameworks.entities.ItemProvider;

import java.io.Serializable;

/**
 * 支付返回 (mpayPFPay); only the result code and message are read
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayResponse extends ItemProvider implements Serializable {

}
