/*
 * Checks that each order callback turns odd answers into the right Message: answer() feeds a
 * status and body to onResponse, then reads the what and obj posted through the capturing handler.
 */
package com.telbetro.mobile.suitong.custormer.activity.order.request;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telbetro.mobile.net.http.HttpCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class CallbacksTest {

	private Message sent;

	/**
	 * sendMessage and its delayed forms all end in sendMessageAtTime, so overriding it records the
	 * message without queuing it, and the test never has to run the looper.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
			sent = msg;
			return true;
		}
	};

	/** The message's what and obj for an answer. */
	private String answer(HttpCallback callback, int code, String body) {
		// The callback has to post before onResponse returns; otherwise sent still holds the
		// previous case's message.
		callback.onResponse(code, "", body.getBytes(UTF_8));
		return sent.what + " " + sent.obj;
	}

	@Test
	public void missingFieldsRefusalsAndFailures() {
		assertEquals("102 null", answer(new OrderTraceCallback(handler), 200, "{'result':true,'coordinates':'[]'}"));
		assertEquals("102 null", answer(new OrderDetailCallback(handler), 200, "{'result':true}"));
		assertEquals("102 已取消", answer(new DeleteOrderCallback(handler), 200, "{'result':false,'msg':'已取消'}"));
		assertEquals("102 null", answer(new CreateOrderCallback(handler), 200, "{}"));
		assertEquals("102 null", answer(new CloudCallCallback(handler), 500, "{'result':true}"));
		assertEquals("101 <html>", answer(new OrderListCallback(handler), 200, "<html>"));
		// An array obj prints no contents, so it is compared element by element instead.
		answer(new DriverLocationCallback(handler), 200, "{'result':true,'orderStatus':3}");
		assertArrayEquals(new Object[] { null, 3, null }, (Object[]) sent.obj);
	}
}
