/*
 * Serializable extra order details: courier and tracking number, addressee, invoice and transfer
 * voucher. payAmount is a String here, while OrderInfo keeps its amounts as doubles.
 */
package com.ralrelia.jewelryshop.model;

import java.io.Serializable;

public class OrderExtInfo implements Serializable {
    public long id;
    public String courierCompany;
    public String trackingNumber;
    public String addresseeAddress;
    public String addresseePhone;
    public String orderId;
    public String transferVoucherUrl;
    public String transferAccounter;
    public String addresseeName;
    public String invoiceNo;
    public String payAmount;
}
