/*
 * Converts the driver-location response into a handler message. Status 200 with result true sends
 * 101 whose obj is a three-element array. The fields are read with opt, so a missing one becomes
 * null rather than an error. Result false sends 102 with msg, and other statuses and exceptions
 * send an empty 102.
 */
package com.telbetro.mobile.suitong.custormer.activity.order.request;

import android.os.Handler;
import android.os.Message;

import com.telbetro.mobile.net.http.HttpCallback;
import com.telbetro.mobile.suitong.custormer.util.TextUtil;

import org.json.JSONObject;

/**
 * 
 * 获取司机位置信息回调
 * 
 */
final class DriverLocationCallback implements HttpCallback {

	/**
	 * 消息处理
	 */
	private final Handler handler;

	/**
	 * 构造器
	 * 
	 * @param handler
	 */
	DriverLocationCallback(Handler handler) {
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
				JSONObject json = new JSONObject(content);
				if (json.getBoolean("result")) {
					msg.what = 101;
					// The receiver depends on this index order: 0 is coordinate, 1 is orderStatus
					// and 2 is serviceStartTime.
					Object[] objs = new Object[3];
					objs[0] = json.opt("coordinate");
					objs[1] = json.opt("orderStatus");
					objs[2] = json.opt("serviceStartTime");
					msg.obj = objs;
				} else {
					msg.what = 102;
					msg.obj = json.opt("msg");
				}
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(102);
			}
		} else { // 通讯错误
			handler.sendEmptyMessage(102);
		}
	}
}
