/*
 * Handles the answer to an order submission from OrderConfirmActivity. The progress dialog is
 * always dismissed first. Any code other than 101 shows the failure dialog and leaves the screen
 * open; success opens the orders list for the same user.
 */
package com.telbetro.mobile.suitong.custormer.activity.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telbetro.mobile.suitong.custormer.util.DialogUtil;

/**
 * 创建订单结果处理：成功时打开订单列表
 */
final class CreateOrderHandler extends Handler {

	final OrderConfirmActivity activity;

	CreateOrderHandler(OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		if (msg.what != 101) {
			DialogUtil.showFailure(activity, msg.obj);
			return;
		}
		Toast.makeText(activity, "订单提交成功", Toast.LENGTH_SHORT).show();
		// 已打开的列表回到前台并合并新订单，否则新建列表
		activity.startActivity(new Intent(activity, UserOrdersActivity.class)
				.putExtra(UserOrdersActivity.EXTRA_USER, activity.user)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP));
		// Finishing after startActivity takes the confirm screen off the back stack, so Back from
		// the list does not return to an already submitted draft.
		activity.finish();
	}

}
