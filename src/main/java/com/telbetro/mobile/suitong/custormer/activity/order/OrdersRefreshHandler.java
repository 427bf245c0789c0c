/*
 * Handles the order list fetched again when the list screen restarts. A 101 answer is parsed and
 * merged into the list, and then the footer shows whether more remain. Any other code, or a body
 * that fails to parse, shows the server-busy dialog.
 */
package com.telbetro.mobile.suitong.custormer.activity.order;

import android.os.Handler;
import android.os.Message;

import com.telbetro.mobile.suitong.custormer.util.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表回到前台时重新拉取的订单，经OrdersUpdater合并到列表
 */
final class OrdersRefreshHandler extends Handler {

	/**
	 * OrdersUpdater中101以外的类型：合并
	 */
	private static final int MERGE = 0;

	final UserOrdersActivity activity;

	OrdersRefreshHandler(UserOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 101) {
			try {
				JSONObject json = new JSONObject(msg.obj.toString());
				// This handler runs on the main thread, so runOnUiThread runs the merge at once
				// and the emptiness check below sees its result.
				activity.runOnUiThread(new OrdersUpdater(activity, MERGE, json));
				// 合并不会移除订单：仍为空时页脚保留空列表提示
				if (!UserOrdersActivity.orders.isEmpty()) {
					activity.listView.getLoadMoreFooter().setHasMore(json.optBoolean("more"));
				}
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Passing null picks the server-busy text in showFailure, so any msg the server sent is
		// not shown here.
		DialogUtil.showFailure(activity, null);
	}

}
