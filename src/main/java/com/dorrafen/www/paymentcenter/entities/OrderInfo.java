package com.dorrafen.www.paymentcenter.entities;

import java.io.Serializable;

/**
 * 订单信息, one entry of the orderInfos of CommonQueryIntegrateQuotaParams. Nothing reads its
 * fields yet.
 */
public class OrderInfo implements Serializable {
}
