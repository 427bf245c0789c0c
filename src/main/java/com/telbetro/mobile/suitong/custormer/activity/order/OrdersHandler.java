/*
 * Runs on the handler's thread and turns order-list results into screen updates. Message 101
 * carries the raw response text: its parsed orders are appended to the shared static order list,
 * and then the list footer, the empty text or the adapter is refreshed. Message 102 shows the
 * server-busy text, and parse failures are routed to it.
 */
package com.telbetro.mobile.suitong.custormer.activity.order;

import android.os.Handler;
import android.os.Message;

import com.telbetro.mobile.suitong.custormer.R;

import org.json.JSONObject;

/**
 * 接收订单信息处理类
 */
final class OrdersHandler extends Handler {

	final UserOrdersActivity activity;

	OrdersHandler(UserOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			String content = msg.obj.toString();
			// 解析
			try {
				JSONObject jsonObject = new JSONObject(content);
				// 更新订单列表
				UserOrdersActivity.orders.addAll(UserOrdersActivity.parseOrders(jsonObject));
				activity.listView.getLoadMoreFooter().setHasMore(jsonObject.optBoolean("more"));
				// The check runs after the append, so an empty first page shows the no-orders
				// text, while an empty later page keeps the orders already listed.
				if (UserOrdersActivity.orders.size() <= 0) {
					activity.listView.showEmptyText(UserOrdersActivity.NO_ORDERS);
				} else if (activity.adapter == null) {
					activity.adapter = new OrdersAdapter(activity, activity);
					activity.listView.setAdapter(activity.adapter);
				} else {
					activity.adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A parse failure is posted back through the activity's handler as 102, so it
				// shows the server-busy text on a later pass.
				activity.handler.sendEmptyMessage(102);
			}
			break;
		case 102:
			activity.listView.showEmptyText(activity.getString(R.string.alert_server_busy));
			break;
		}
	}

}
