/*
 * Delivers one request's answer to OrderDetialActivity. Each request gets its own handler, bound
 * to the id of the view that shows its result. A success (101) goes to show with that id, and
 * anything else goes to the failure dialog.
 */
package com.telbetro.mobile.suitong.custormer.activity.order;

import android.os.Handler;
import android.os.Message;

import com.telbetro.mobile.suitong.custormer.util.DialogUtil;

/**
 * 订单详情界面各请求的结果处理
 */
final class OrderDetailHandler extends Handler {

	final OrderDetialActivity activity;

	/**
	 * 显示结果的视图编号，见OrderDetialActivity.show
	 */
	private final int viewId;

	OrderDetailHandler(OrderDetialActivity activity, int viewId) {
		this.activity = activity;
		this.viewId = viewId;
	}

	@Override
	public final void handleMessage(Message msg) {
		// 拉取详情时没有进度对话框
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (msg.what == 101) {
			activity.show(viewId, msg.obj);
		} else {
			DialogUtil.showFailure(activity, msg.obj);
		}
	}

}
