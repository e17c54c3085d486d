/*
 * Carries the result of a supported-bank query. Jackson fills it from JSON and drops properties it
 * does not know.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.dorrafen.www.frameworks.entities.ItemProvider;

import java.io.Serializable;
import java.util.List;

/**
 * 查询支持银行返回对象
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuerySupportBankResponse extends ItemProvider implements Serializable {

	/**
	 * Starts null and stays null if the JSON omits it.
	 */
	private List<SupportedBank>	banks;
	/**
	 * Set on its own; nothing in this class keeps it equal to banks.size().
	 */
	private int								count;

	public List<SupportedBank> getBanks() {
		return banks;
	}

	public int getCount() {
		return count;
	}

	public void setBanks(List<SupportedBank> banks) {
		this.banks = banks;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
