/*
 * Cancels the cloud-call request when the progress dialog it is attached to is cancelled.
 */
package com.telbetro.mobile.suitong.custormer.activity.order.request;

import android.content.DialogInterface;

import com.telbetro.mobile.net.http.HttpRequest;

/**
 * 取消回调监听器
 */
final class CloudCallCancelListener implements DialogInterface.OnCancelListener {
	/**
	 * 网络请求
	 */
	private final HttpRequest request;

	/**
	 * 构造器
	 * 
	 * @param request
	 */
	CloudCallCancelListener(HttpRequest request) {
		this.request = request;
	}

	/**
	 * 取消请求
	 */
	@Override
	public final void onCancel(DialogInterface dialog) {
		// Only the request given at construction is cancelled.
		request.cancel();
	}

}
