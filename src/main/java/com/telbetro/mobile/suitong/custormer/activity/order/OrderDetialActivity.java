/*
 * Shows one order's details, and on request its driver's location, its trace as text, and a call
 * to the driver. onCreate fetches the detail at once. That answer, through OrderDetailHandler and
 * show, stores driverId and both phones, which the location and call buttons later send, so those
 * buttons depend on the detail arriving first. Each button starts a request with a fresh handler
 * tied to the view that will show the result.
 */
package com.telbetro.mobile.suitong.custormer.activity.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telbetro.mobile.suitong.custormer.R;
import com.telbetro.mobile.suitong.custormer.activity.order.request.CloudCallRequest;
import com.telbetro.mobile.suitong.custormer.activity.order.request.OrderRequests;
import com.telbetro.mobile.suitong.custormer.pojo.UserInfo;
import com.telbetro.mobile.suitong.custormer.util.DialogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 订单详情：司机位置、订单轨迹（以文字显示）、云呼叫司机
 * 
 */
public final class OrderDetialActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Intent中的订单号
	 */
	public static final String EXTRA_ORDER_ID = "orderId";

	/**
	 * OrderDetailHandler reads and dismisses this dialog. It can still be null when the first
	 * detail answer arrives.
	 */
	public ProgressDialog progressDialog;

	private String orderId;

	/**
	 * This is filled only by the detail answer and stays null until then.
	 */
	private String driverId;

	private String userPhone;

	private String driverPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
		UserInfo user = (UserInfo) getIntent().getSerializableExtra(
				UserOrdersActivity.EXTRA_USER);
		findViewById(R.id.btn_location).setOnClickListener(this);
		findViewById(R.id.btn_trace).setOnClickListener(this);
		findViewById(R.id.btn_call).setOnClickListener(this);
		OrderRequests.fetchOrderDetail(this, user.getCustomerId(), orderId,
				new OrderDetailHandler(this, R.id.text_detail));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_location:
			OrderRequests.fetchDriverLocation(this, driverId, orderId, true,
					new OrderDetailHandler(this, R.id.text_location));
			break;
		case R.id.btn_trace:
			OrderRequests.fetchOrderTrace(this, orderId, true,
					new OrderDetailHandler(this, R.id.text_trace));
			break;
		case R.id.btn_call:
			CloudCallRequest.call(this, orderId, userPhone, driverPhone,
					new OrderDetailHandler(this, R.id.btn_call));
			break;
		}
	}

	/**
	 * 在viewId（结果视图，云呼叫为其按钮）中显示请求成功（101）的结果
	 */
	void show(int viewId, Object obj) {
		TextView view = findViewById(viewId);
		// The view id decides how obj is read: a JSONObject for the detail, and an Object array
		// for the location and the trace.
		switch (viewId) {
		case R.id.text_detail:
			JSONObject order = (JSONObject) obj;
			// optString turns missing keys into empty strings, so later requests send empty values
			// rather than null.
			driverId = order.optString("driverId");
			userPhone = order.optString("userPhone");
			driverPhone = order.optString("driverPhone");
			view.setText("订单号：" + orderId + "\n起点："
					+ order.optString("reservedPlace") + "\n终点："
					+ order.optString("targetAddress") + "\n预约时间："
					+ order.optString("reservedTime") + "\n使用人："
					+ order.optString("userName") + " " + userPhone
					+ "\n司机：" + order.optString("driverName") + " "
					+ driverPhone + "\n订单状态："
					+ order.optString("orderStatus"));
			break;
		case R.id.text_location:
			Object[] location = (Object[]) obj;
			// The array holds the position, the order status and the service start time in slots 0
			// to 2.
			view.setText("司机位置：" + location[0] + "\n订单状态：" + location[1]
					+ "\n服务开始时间：" + location[2]);
			break;
		case R.id.text_trace:
			Object[] trace = (Object[]) obj;
			// trace[0] holds the points and trace[1] holds the status. With three points, the text
			// is a count line, three point lines and then the status line.
			JSONArray points = (JSONArray) trace[0];
			StringBuilder text = new StringBuilder("轨迹点：" + points.length());
			for (int i = 0; i < points.length(); i++) {
				text.append('\n').append(points.opt(i));
			}
			view.setText(text.append("\n订单状态：").append(trace[1]));
			break;
		default:
			// Only the call button's id reaches this branch. Its success shows a confirmation that
			// the call is being connected.
			DialogUtil.showMessage(this, "正在为您接通司机电话，请稍候");
		}
	}
}
