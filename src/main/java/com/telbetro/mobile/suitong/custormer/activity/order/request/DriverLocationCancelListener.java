/*
 * Cancels the driver-location request when its progress dialog is cancelled; it is attached only
 * when fetchDriverLocation shows a dialog.
 */
package com.telbetro.mobile.suitong.custormer.activity.order.request;

import android.content.DialogInterface;

import com.telbetro.mobile.net.http.HttpRequest;

/**
 * 获取司机位置信息取消回调监听器
 */
final class DriverLocationCancelListener implements DialogInterface.OnCancelListener {
	/**
	 * 网络请求
	 */
	private final HttpRequest request;

	/**
	 * 构造器
	 * 
	 * @param request
	 */
	DriverLocationCancelListener(HttpRequest request) {
		this.request = request;
	}

	/**
	 * 取消请求
	 */
	@Override
	public final void onCancel(DialogInterface dialog) {
		// Cancels only the request given at construction.
		request.cancel();
	}

}
