/*
 * Holds four public string fields describing a bank account and its company; unlike Address, it is
 * not Serializable.
 */
package com.ralrelia.jewelryshop.model;

public class BankInfo {
    public String bankName;
    public String bankBranch;
    public String companyName;
    public String bankAccount;
}
