/*
 * Supplies the server address for requests. server() reads a system property on each call, so a
 * new value applies to the next request without a restart.
 */
package com.telbetro.mobile.suitong.custormer.util;

/**
 * 
 * 请求类的基类，持有服务器地址设置
 * 
 */
public abstract class BaseRequest {

	/**
	 * 代码中写明的服务器地址
	 */
	public static final String DEFAULT_SERVER = "https://orders.example";

	/**
	 * 服务器地址设置的名称（系统属性）
	 */
	public static final String SERVER_PROPERTY = "order.server";

	/**
	 * 发出请求时读取的服务器地址
	 * 
	 * @return 设置的地址，未设置时为代码中写明的地址
	 */
	public static String server() {
		return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
	}
}
