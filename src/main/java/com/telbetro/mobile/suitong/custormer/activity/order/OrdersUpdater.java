/*
 * Merges a parsed order response into the shared static order list when run. Type 101 appends
 * every parsed order at the end. Any other type replaces orders whose id already exists, in place,
 * and inserts unmatched ones at the front, so new orders A then B end up as B, A. The adapter, if
 * one exists, is notified afterwards, even when parsing failed.
 */
package com.telbetro.mobile.suitong.custormer.activity.order;

import com.telbetro.mobile.suitong.custormer.pojo.OrderInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单更新处理类
 */
final class OrdersUpdater implements Runnable {
	private final int type;
	private final JSONObject response;
	final UserOrdersActivity activity;

	OrdersUpdater(UserOrdersActivity activity, int type, JSONObject response) {
		this.activity = activity;
		this.type = type;
		this.response = response;
	}

	@Override
	public final void run() {
		// 类型为101时，只在末尾增加记录
		try {
			if (type == 101) {
				UserOrdersActivity.orders.addAll(UserOrdersActivity.parseOrders(response));
				// 否则逐个合并：已有的订单替换，新的订单插入
			} else {
				List<OrderInfo> resolvedOrders = UserOrdersActivity
						.parseOrders(response);
				for (int i = 0; i < resolvedOrders.size(); i++) {
					OrderInfo order = resolvedOrders.get(i);
					// 如果有订单更新，则更新到列表中
					boolean isUpdated = false;
					// The loop keeps going after a match, so every list entry with the same id is
					// replaced by this order.
					for (int j = 0; j < UserOrdersActivity.orders.size(); j++) {
						if (UserOrdersActivity.orders.get(j).getOrderId()
								.equals(order.getOrderId())) {
							// Removing and then adding at j keeps the order at its old position in
							// the list.
							UserOrdersActivity.orders.remove(j);
							UserOrdersActivity.orders.add(j, order);
							isUpdated = true;
						}
					}
					// 新的订单加入到列表的第一位
					if (!isUpdated) {
						UserOrdersActivity.orders.add(0, order);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 刷新列表
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}

}
