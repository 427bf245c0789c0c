/*
 * Tests the order detail screen against order O1 and against refusals. It covers the detail text,
 * the driver's location, the trace as text, the cloud call with both phones, the failure dialogs,
 * and cancelling a request through its progress dialog.
 */
package com.telbetro.mobile.suitong.custormer.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.telbetro.mobile.suitong.custormer.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public final class OrderDetialActivityTest extends AppTest {

	private static OrderDetialActivity open(String orderId) throws InterruptedException {
		OrderDetialActivity activity = Robolectric.buildActivity(OrderDetialActivity.class, new Intent()
				.putExtra(UserOrdersActivity.EXTRA_USER, USER)
				.putExtra(OrderDetialActivity.EXTRA_ORDER_ID, orderId)).setup().get();
		awaitAnswer();
		return activity;
	}

	private static void click(OrderDetialActivity activity, int button) throws InterruptedException {
		activity.findViewById(button).performClick();
		awaitAnswer();
		// Each button's request shows a progress dialog, and the handler must have dismissed it
		// once the answer has been handled.
		assertFalse(activity.progressDialog.isShowing());
	}

	@Test
	public void showsTheOrder() throws Exception {
		assertEquals("订单号：O1\n起点：北京站\n终点：首都机场T3\n预约时间：2026-12-20 08:00\n使用人：张三 13800000001"
				+ "\n司机：王师傅 13900000001\n订单状态：2", text(open("O1").findViewById(R.id.text_detail)));
	}

	@Test
	public void showsTheDriversLocation() throws Exception {
		OrderDetialActivity activity = open("O1");
		click(activity, R.id.btn_location);
		assertEquals("司机位置：116.392,39.915\n订单状态：2\n服务开始时间：2026-12-20 08:03",
				text(activity.findViewById(R.id.text_location)));
	}

	@Test
	public void showsTheTraceAsText() throws Exception {
		OrderDetialActivity activity = open("O1");
		click(activity, R.id.btn_trace);
		assertEquals("轨迹点：3\n116.427,39.903\n116.480,39.960\n116.614,40.052\n订单状态：2",
				text(activity.findViewById(R.id.text_trace)));
	}

	@Test
	public void callsTheDriverFromTheUsersPhone() throws Exception {
		OrderDetialActivity activity = open("O1");
		click(activity, R.id.btn_call);
		assertEquals("正在为您接通司机电话，请稍候", alert());
		// The call sends the order id, the passenger's phone and the driver's phone, all stored
		// from the detail answer.
		assertEquals("[O1 13800000001 13900000001]", server.calls.toString());
	}

	@Test
	public void refusalsShowTheServersMsgOrServerBusy() throws Exception {
		open("O3"); // another customer's order
		assertEquals("订单不存在", alert());
		OrderDetialActivity activity = open("O2");
		// Removing an order on the server after the detail has loaded makes the trace request be
		// refused.
		server.orders.remove(1);
		click(activity, R.id.btn_trace);
		assertEquals("订单不存在", alert());
		// With the server stopped, no msg comes back, so showFailure falls back to the server-busy
		// text.
		server.stop();
		click(activity, R.id.btn_call);
		assertEquals("服务器繁忙，请稍后再试", alert());
	}

	@Test
	public void cancellingTheProgressCancelsTheRequest() throws Exception {
		OrderDetialActivity activity = open("O1");
		synchronized (server) {
			activity.findViewById(R.id.btn_location).performClick();
			cancel(activity.progressDialog);
		}
		awaitAnswer();
		// The text stays empty, so no answer reached show after the cancel.
		assertEquals("", text(activity.findViewById(R.id.text_location)));
	}
}
