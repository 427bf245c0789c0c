/*
 * Passes the order-list response body through as text without parsing it. Status 200 sends 101
 * with the decoded string, which OrdersHandler parses later. A non-200 status, or a failure while
 * decoding the bytes, sends an empty 102.
 */
package com.telbetro.mobile.suitong.custormer.activity.order.request;

import android.os.Handler;
import android.os.Message;

import com.telbetro.mobile.net.http.HttpCallback;
import com.telbetro.mobile.suitong.custormer.util.TextUtil;

/**
 * 
 * 拉取订单列表信息回调
 * 
 */
final class OrderListCallback implements HttpCallback {

	/**
	 * 消息处理
	 */
	private final Handler handler;

	/**
	 * 构造器
	 * 
	 * @param handler
	 */
	OrderListCallback(Handler handler) {
		this.handler = handler;
	}

	/**
	 * 回调
	 */
	@Override
	public final void onResponse(int responseCode, String responseMessage,
			byte[] responseBody) {
		if (responseCode == 200) {
			try {
				String content = TextUtil.bytesToString(responseBody);
				Message msg = new Message();
				msg.what = 101;
				// The result field is not checked here, so a server-side failure still arrives as
				// 101.
				msg.obj = content;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace(); // 异常
				handler.sendEmptyMessage(102);
			}
		} else {
			handler.sendEmptyMessage(102);
		}
	}
}
