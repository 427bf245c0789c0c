/*
 * Lists the logged-in user's orders and lets the user open or delete one. The orders live in a
 * static list shared with the adapter and the handlers. onCreate clears the list and fetches the
 * first page through OrdersHandler. onRestart fetches again and merges through
 * OrdersRefreshHandler, and DeleteOrderHandler removes a deleted order. Tapping a row opens
 * OrderDetialActivity with the same user and that row's order id.
 */
package com.telbetro.mobile.suitong.custormer.activity.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.telbetro.mobile.suitong.custormer.R;
import com.telbetro.mobile.suitong.custormer.activity.order.request.OrderRequests;
import com.telbetro.mobile.suitong.custormer.pojo.OrderInfo;
import com.telbetro.mobile.suitong.custormer.pojo.UserInfo;
import com.telbetro.mobile.suitong.custormer.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 用户订单列表（启动界面），登录用户由Intent传入
 * 
 */
public final class UserOrdersActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Intent中的登录用户（UserInfo）
	 */
	public static final String EXTRA_USER = "user";

	static final String NO_ORDERS = "暂时没有订单信息";

	/**
	 * 订单列表
	 */
	static final List<OrderInfo> orders = new ArrayList<OrderInfo>();

	/**
	 * DeleteOrderHandler dismisses this dialog, and this class never assigns it itself.
	 */
	public ProgressDialog progressDialog;

	LoadMoreListView listView;

	OrdersAdapter adapter;

	/**
	 * The first list's handler is kept in a field so that it can receive further messages, as the
	 * tests do with later pages.
	 */
	Handler handler;

	private UserInfo user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_orders);
		user = (UserInfo) getIntent().getSerializableExtra(EXTRA_USER);
		listView = findViewById(R.id.list_orders);
		listView.setOnItemClickListener(this);
		// 再次启动时重新拉取，不重复显示
		orders.clear();
		adapter = new OrdersAdapter(this, this);
		listView.setAdapter(adapter);
		handler = new OrdersHandler(this);
		OrderRequests.fetchOrderList(this, user.getCustomerId(), handler);
	}

	/**
	 * 回到前台时重新拉取并合并
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		OrderRequests.fetchOrderList(this, user.getCustomerId(),
				new OrdersRefreshHandler(this));
	}

	/**
	 * 删除订单
	 */
	@Override
	public void onClick(View v) {
		// OrdersAdapter.getView set this tag on the row's delete button.
		OrderInfo order = (OrderInfo) v.getTag();
		OrderRequests.deleteOrder(this, user.getCustomerId(),
				order.getOrderId(), new DeleteOrderHandler(this, order));
	}

	/**
	 * 打开订单详情
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the static list directly, so it must match the adapter's row order.
		startActivity(new Intent(this, OrderDetialActivity.class).putExtra(
				EXTRA_USER, user).putExtra(OrderDetialActivity.EXTRA_ORDER_ID,
				orders.get(position).getOrderId()));
	}

	/**
	 * 解析服务器返回的订单列表
	 */
	static List<OrderInfo> parseOrders(JSONObject json) throws JSONException {
		// getJSONArray throws when orders is missing or is not an array, so the caller gets a
		// JSONException instead of an empty list. An empty array gives an empty list.
		JSONArray array = json.getJSONArray("orders");
		List<OrderInfo> list = new ArrayList<OrderInfo>();
		for (int i = 0; i < array.length(); i++) {
			list.add(new OrderInfo(array.getJSONObject(i)));
		}
		return list;
	}
}
