/*
 * Tests submitting a drafted order. Success opens the list with the new order in it, and each
 * input check shows its own dialog without reaching the server. Multiple drivers are sent as
 * comma-separated ids and names, and a refusal or a cancelled submission neither opens the list
 * nor shows an answer.
 */
package com.telbetro.mobile.suitong.custormer.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.telbetro.mobile.suitong.custormer.R;
import com.telbetro.mobile.suitong.custormer.pojo.OrderInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public final class OrderConfirmActivityTest extends AppTest {

	/** Opens the screen with a draft, fills in the name and phone and submits. */
	private static OrderConfirmActivity submit(String draft, String name, String phone) throws Exception {
		// The base draft has no orderId, driver or passenger. The draft argument appends JSON
		// pairs, and a repeated key such as an empty reservedPlaceCoordinate replaces the earlier
		// value.
		OrderInfo order = new OrderInfo(new JSONObject("{'reservedPlace':'望京','reservedPlaceCoordinate':'116.47,39.99',"
				+ "'targetAddress':'西站','reservedTime':'2026-12-24 10:00'" + draft + "}"));
		OrderConfirmActivity activity = Robolectric.buildActivity(OrderConfirmActivity.class, new Intent()
				.putExtra(OrderConfirmActivity.EXTRA_ORDER, order).putExtra(UserOrdersActivity.EXTRA_USER, USER)
				.putExtra(OrderConfirmActivity.EXTRA_CITY, "北京")).setup().get();
		((EditText) activity.findViewById(R.id.edit_name)).setText(name);
		((EditText) activity.findViewById(R.id.edit_phone)).setText(phone);
		activity.findViewById(R.id.btn_submit).performClick();
		awaitAnswer();
		return activity;
	}

	@Test
	public void createdOrderShowsInTheUsersList() throws Exception {
		OrderConfirmActivity activity = submit(",'driverId':'D1','driverName':'王师傅'", "赵六", "137");
		assertEquals("订单提交成功", ShadowToast.getTextOfLatestToast());
		// The next started Intent is the one CreateOrderHandler built with the user, so building
		// the list from it fetches that user's orders.
		Robolectric.buildActivity(UserOrdersActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
		awaitAnswer();
		// The list holds three orders: the customer's two plus the new one, which comes first.
		assertEquals(3, UserOrdersActivity.orders.size());
		assertEquals("望京", UserOrdersActivity.orders.get(0).getReservedPlace());
	}

	@Test
	public void eachCheckShowsItsDialogAndSendsNothing() throws Exception {
		submit(",'reservedPlaceCoordinate':''", "赵六", "137");
		assertEquals("请选择起点", alert());
		submit("", " ", "137");
		assertEquals("请输入使用人姓名", alert());
		submit("", "赵六", "");
		assertEquals("请输入使用人电话", alert());
		disconnect();
		submit("", "赵六", "137");
		assertEquals("当前网络不可用，请检查网络设置", alert());
		// The server still holds only its initial three orders, so none of the four attempts was
		// sent.
		assertEquals(3, server.orders.size());
	}

	@Test
	public void sendsEveryDriverPair() throws Exception {
		submit(",'driverId':'D1,D2','driverName':'王师傅,李师傅'", "赵六", "137");
		// The server puts a created order first in its list.
		JSONObject created = server.orders.get(0);
		assertEquals("D1,D2 王师傅,李师傅", created.get("driverId") + " " + created.get("driverName"));
	}

	@Test
	public void refusalShowsTheServersMsgAndCancelStopsTheRequest() throws Exception {
		OrderConfirmActivity activity = submit(",'driverId':'D7','driverName':'某师傅'", "赵六", "137");
		// The server refuses driver D7, and its msg is shown unchanged.
		assertEquals("司机不存在", alert());
		// Holding the server's lock stalls the answer, so the cancel happens while the request is
		// still in flight.
		synchronized (server) {
			activity.findViewById(R.id.btn_submit).performClick();
			cancel(activity.progressDialog);
		}
		awaitAnswer();
		assertEquals("正在提交订单...", alert()); // no dialog came after the progress
		// No list was opened, so the cancelled submission never reached the success branch.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
