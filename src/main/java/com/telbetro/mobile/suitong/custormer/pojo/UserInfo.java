/*
 * Carries the logged-in user's ids between screens as a Serializable extra. The list and detail
 * screens read only customerId from it.
 */
package com.telbetro.mobile.suitong.custormer.pojo;

import java.io.Serializable;

/**
 * 
 * 登录用户信息（由登录交给订单界面）
 * 
 */
public final class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String userId;

	/**
	 * 用户所属的客户编号
	 */
	private final String customerId;

	public UserInfo(String userId, String customerId) {
		this.userId = userId;
		this.customerId = customerId;
	}

	public String getUserId() {
		return userId;
	}

	public String getCustomerId() {
		return customerId;
	}
}
