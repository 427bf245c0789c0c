/*
 * Handles the answer to deleting one order. The progress dialog is dismissed in every case, and a
 * non-101 code shows the failure dialog and leaves the list untouched. Success removes the order
 * from the shared static list and redraws the adapter.
 */
package com.telbetro.mobile.suitong.custormer.activity.order;

import android.os.Handler;
import android.os.Message;

import com.telbetro.mobile.suitong.custormer.pojo.OrderInfo;
import com.telbetro.mobile.suitong.custormer.util.DialogUtil;

/**
 * 删除订单结果处理：成功时从列表移除该订单
 */
final class DeleteOrderHandler extends Handler {

	final UserOrdersActivity activity;

	private final OrderInfo order;

	DeleteOrderHandler(UserOrdersActivity activity, OrderInfo order) {
		this.activity = activity;
		this.order = order;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		if (msg.what != 101) {
			DialogUtil.showFailure(activity, msg.obj);
			return;
		}
		// OrderInfo does not override equals, so this removes only the same instance that the
		// row's delete button carried.
		UserOrdersActivity.orders.remove(order);
		activity.adapter.notifyDataSetChanged();
		// The empty hint is written to the footer only when the last order goes; otherwise the
		// footer keeps its previous text.
		if (UserOrdersActivity.orders.isEmpty()) {
			activity.listView.showEmptyText(UserOrdersActivity.NO_ORDERS);
		}
	}

}
