/*
 * Converts the delete-order HTTP response into a handler message. Status 200 with result true
 * sends 101 with no payload, and result false sends 102 with the server msg. A non-200 status, an
 * unparsable body or a missing result field sends an empty 102.
 */
package com.telbetro.mobile.suitong.custormer.activity.order.request;

import android.os.Handler;
import android.os.Message;

import com.telbetro.mobile.net.http.HttpCallback;
import com.telbetro.mobile.suitong.custormer.util.TextUtil;

import org.json.JSONObject;

/**
 * 
 * 删除回调
 * 
 */
final class DeleteOrderCallback implements HttpCallback {

	/**
	 * 消息处理
	 */
	private final Handler handler;

	/**
	 * 构造器
	 * 
	 * @param handler
	 */
	DeleteOrderCallback(Handler handler) {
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
				JSONObject json = new JSONObject(content);
				Message msg = new Message();
				msg.what = 101;
				// getBoolean throws when result is absent, which leads to the catch and an empty
				// 102.
				if (!json.getBoolean("result")) {
					msg.what = 102;
					msg.obj = json.opt("msg");
				}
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
