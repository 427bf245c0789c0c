/*
 * Base for the Robolectric screen tests. Each test starts an OrderServer before it runs and stops
 * it afterwards. awaitAnswer joins every thread named HttpRequest and then idles the main looper
 * so that the handlers run. cancel imitates Back on a progress dialog, and alert, text and
 * disconnect read the latest dialog, read a view, and drop the active network.
 */
package com.telbetro.mobile.suitong.custormer.activity.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.telbetro.mobile.suitong.custormer.pojo.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import orderserver.OrderServer;

/** Runs each test against a freshly seeded order server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Customer C1 owns the server's orders O1 and O2 in these tests.
	 */
	static final UserInfo USER = new UserInfo("U1", "C1");

	OrderServer server;

	@Before
	public final void startServer() throws Exception {
		server = OrderServer.start();
	}

	@After
	public final void stopServer() {
		server.stop();
	}

	/**
	 * Waits until the requests' threads have ended, then handles on the main looper what they
	 * posted. Holding the server's lock keeps an answer from coming, as a cancel test needs.
	 */
	static void awaitAnswer() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("HttpRequest")) {
				// Each join waits at most five seconds, so a request whose answer the server holds
				// back cannot hang the test.
				thread.join(5000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Cancels as Back does: the dialog's cancel listener runs on the main looper. */
	static void cancel(ProgressDialog dialog) {
		dialog.cancel();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static String text(TextView view) {
		return view.getText().toString();
	}

	static void disconnect() {
		// Clearing the active network makes NetworkUtil.isNetworkAvailable return false.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
}
