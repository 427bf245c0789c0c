/*
 * Converts the order-trace response into a handler message. The body carries arrays as escaped
 * strings, so plain text replacement unescapes them before parsing. Success sends 101 with the
 * coordinates array and the integer status, and result false sends 102 with msg. A non-200 status
 * or any error, including a missing coordinates or orderStatus field, sends an empty 102.
 */
package com.telbetro.mobile.suitong.custormer.activity.order.request;

import android.os.Handler;
import android.os.Message;

import com.telbetro.mobile.net.http.HttpCallback;
import com.telbetro.mobile.suitong.custormer.util.TextUtil;

import org.json.JSONObject;

/**
 * 
 * 获取订单轨迹信息回调
 * 
 */
final class OrderTraceCallback implements HttpCallback {

	/**
	 * 消息处理
	 */
	private final Handler handler;

	/**
	 * 构造器
	 * 
	 * @param handler
	 */
	OrderTraceCallback(Handler handler) {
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
				// 去掉转义，把字符串形式的数组还原为JSON数组
				content = content.replace("\\\"", "\"");
				content = content.replace("\"[", "[");
				content = content.replace("]\"", "]");
				// A second pass removes an escaped quote that the first pass leaves behind when
				// quotes are escaped twice.
				content = content.replace("\\\"", "\"");
				Message msg = new Message();
				JSONObject json = new JSONObject(content);
				if (json.getBoolean("result")) {
					msg.what = 101;
					Object[] objs = new Object[2];
					objs[0] = json.getJSONArray("coordinates");
					// getInt throws if orderStatus is missing or not numeric, which ends in an
					// empty 102.
					objs[1] = json.getInt("orderStatus");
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
