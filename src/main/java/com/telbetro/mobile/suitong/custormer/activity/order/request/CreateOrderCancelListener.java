/*
 * Cancels the create-order request when the submit progress dialog is cancelled; createOrder
 * attaches it before executing the request.
 */
package com.telbetro.mobile.suitong.custormer.activity.order.request;

import android.content.DialogInterface;

import com.telbetro.mobile.net.http.HttpRequest;

/**
 * 取消回调监听器
 */
final class CreateOrderCancelListener implements DialogInterface.OnCancelListener {
	/**
	 * 网络请求
	 */
	private final HttpRequest request;

	/**
	 * 构造器
	 * 
	 * @param request
	 */
	CreateOrderCancelListener(HttpRequest request) {
		this.request = request;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Cancels only the request given at construction.
		request.cancel();
	}

}
