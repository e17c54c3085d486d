/*
 * Builds a risk-control query request whose payload is a list of OrderInfo entries. The list is
 * created on the first addOrderInfo call, or can be replaced wholesale through setOrderInfos.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.dorrafen.www.frameworks.model.PaymentResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 风控查询请求接口
 */
public class CommonQueryIntegrateQuotaParams extends PaymentResponse implements Serializable,Cloneable {

	private List<OrderInfo> orderInfos;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * Appends in place. The first call on a fresh object creates an ArrayList and stores it, so
	 * after two adds the list has size 2; duplicates and null entries are kept.
	 */
	public void addOrderInfo(OrderInfo info){
		List<OrderInfo> sources = getOrderInfos();
		// 列表尚未创建时先创建
		if(getOrderInfos() == null){
			sources = new ArrayList<OrderInfo>();
			setOrderInfos(sources);
		}
		// The list given to setOrderInfos is mutated directly, so it must support add. A
		// fixed-size list such as one from Arrays.asList would throw here.
		sources.add(info);
	}

	public List<OrderInfo> getOrderInfos() {
		return orderInfos;
	}

	public void setOrderInfos(List<OrderInfo> orderInfos) {
		this.orderInfos = orderInfos;
	}

}
