/*
 * Tests the orders list. It covers listing a customer's orders once even when the screen starts
 * twice, the empty, more and failure footers, merging on restart, deletion with its cancel and
 * refusal cases, and opening a row's detail. start builds a fresh activity and waits for the first
 * list; shown condenses the listed order ids and the footer text into one string to compare.
 */
package com.telbetro.mobile.suitong.custormer.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;

import com.telbetro.mobile.suitong.custormer.R;
import com.telbetro.mobile.suitong.custormer.pojo.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public final class UserOrdersActivityTest extends AppTest {

	/**
	 * The controller is kept so that a test can drive the same activity through stop and restart.
	 */
	private ActivityController<UserOrdersActivity> controller;

	private UserOrdersActivity start(String customerId) throws InterruptedException {
		controller = Robolectric.buildActivity(UserOrdersActivity.class, new Intent()
				.putExtra(UserOrdersActivity.EXTRA_USER, new UserInfo("U", customerId))).setup();
		awaitAnswer();
		return controller.get();
	}

	/** The ids of the orders listed, and the footer. */
	private static String shown(UserOrdersActivity activity) {
		String ids = "";
		for (int i = 0; i < activity.adapter.getCount(); i++) {
			ids += activity.adapter.getItem(i).getOrderId() + " ";
		}
		return ids + "| " + activity.listView.getLoadMoreFooter().getText();
	}

	private static void delete(UserOrdersActivity activity, int row) {
		// Binds a fresh row for the position and clicks its delete button, which carries that
		// row's order as its tag.
		activity.adapter.getView(row, null, activity.listView).findViewById(R.id.btn_delete).performClick();
	}

	@Test
	public void listsTheCustomersOrdersOnce() throws Exception {
		UserOrdersActivity activity = start("C1");
		assertEquals("北京站 → 首都机场T3\n2026-12-20 08:00",
				text(activity.adapter.getView(0, null, activity.listView).findViewById(R.id.text_order)));
		// Starting a second time clears the static list first, so the orders are not listed twice.
		assertEquals("O1 O2 | 已显示全部订单", shown(start("C1")));
	}

	@Test
	public void showsNoOrdersTheServersMoreAndFailures() throws Exception {
		// Customer C9 has no orders, so there are no rows and the footer shows the empty text.
		assertEquals("| 暂时没有订单信息", shown(start("C9")));
		UserOrdersActivity activity = start("C1");
		OrdersAdapter shownAdapter = activity.adapter; // a further page keeps the list and its scroll
		// A later page with no orders and more set to true keeps the rows and changes only the
		// footer.
		activity.handler.sendMessage(Message.obtain(null, 101, "{\"orders\":[],\"more\":true}"));
		awaitAnswer();
		assertEquals("O1 O2 | 还有更多订单", shown(activity));
		assertSame(shownAdapter, activity.adapter);
		// A body that is not JSON keeps the rows and puts the server-busy text in the footer.
		activity.handler.sendMessage(Message.obtain(null, 101, "<html>"));
		awaitAnswer();
		assertEquals("O1 O2 | 服务器繁忙，请稍后再试", shown(activity));
		server.stop();
		// With the server stopped, a fresh start lists nothing.
		assertEquals("| 服务器繁忙，请稍后再试", shown(start("C1")));
	}

	@Test
	public void refreshReplacesChangedOrdersAndPutsNewOnTop() throws Exception {
		UserOrdersActivity activity = start("C1");
		server.orders.get(1).put("reservedPlace", "望京");
		// A copy of O1 renamed O9 is put first on the server and O2 is changed, so the merge must
		// both insert and replace.
		server.orders.add(0, new JSONObject(server.orders.get(0).toString()).put("orderId", "O9"));
		// Stopping and restarting calls onRestart, which fetches again with OrdersRefreshHandler.
		controller.pause().stop().restart().start().resume();
		awaitAnswer();
		assertEquals("O9 O1 O2 | 已显示全部订单", shown(activity));
		// The changed O2, now third in the list, carries the server's new value.
		assertEquals("望京", activity.adapter.getItem(2).getReservedPlace());
	}

	@Test
	public void deleteRemovesTheOrderOrShowsTheRefusal() throws Exception {
		UserOrdersActivity activity = start("C1");
		// The cancelled delete still reaches the server once the lock is released, but the list
		// keeps O1.
		synchronized (server) {
			delete(activity, 0);
			cancel(activity.progressDialog);
		}
		awaitAnswer();
		assertEquals("O1 O2 | 已显示全部订单", shown(activity));
		delete(activity, 1);
		awaitAnswer();
		assertEquals("O1 | 已显示全部订单", shown(activity));
		delete(activity, 0); // deleted on the server by the cancelled request
		awaitAnswer();
		assertEquals("订单不存在", alert());
		assertEquals("O1 | 已显示全部订单", shown(activity));
		// Customer C2 has one order, so deleting it empties the list and brings back the empty
		// text.
		activity = start("C2");
		delete(activity, 0);
		awaitAnswer();
		assertEquals("| 暂时没有订单信息", shown(activity));
	}

	@Test
	public void tappingARowOpensItsDetail() throws Exception {
		UserOrdersActivity activity = start("C1");
		// Position 1 is the second order, O2.
		activity.listView.performItemClick(null, 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderDetialActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("O2", next.getStringExtra(OrderDetialActivity.EXTRA_ORDER_ID));
	}
}
