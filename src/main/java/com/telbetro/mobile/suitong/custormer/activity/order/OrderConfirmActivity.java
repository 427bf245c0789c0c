/*
 * Shows a drafted order for confirmation, lets the user edit the passenger name and phone, and
 * submits it. onCreate reads the draft, the user and the city from the Intent and fills the
 * fields. onClick copies the trimmed edits back into the same OrderInfo and passes it to
 * OrderRequests.createOrder with a CreateOrderHandler. When the answer arrives, that handler reads
 * progressDialog and user from this activity.
 */
package com.telbetro.mobile.suitong.custormer.activity.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telbetro.mobile.suitong.custormer.R;
import com.telbetro.mobile.suitong.custormer.activity.order.request.OrderRequests;
import com.telbetro.mobile.suitong.custormer.pojo.OrderInfo;
import com.telbetro.mobile.suitong.custormer.pojo.UserInfo;

/**
 * 
 * 确认并提交订单。地图界面拟好的订单、登录用户和城市由Intent传入
 * 
 */
public final class OrderConfirmActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Intent中拟好的订单（OrderInfo）
	 */
	public static final String EXTRA_ORDER = "order";

	/**
	 * Intent中的城市
	 */
	public static final String EXTRA_CITY = "city";

	/**
	 * CreateOrderHandler dismisses this dialog, and this class never assigns it itself.
	 */
	public ProgressDialog progressDialog;

	/**
	 * This is package-private so that CreateOrderHandler can pass the user on to the orders list.
	 */
	UserInfo user;

	private OrderInfo order;

	private EditText nameEdit;

	private EditText phoneEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_confirm);
		// Both extras are required: order is dereferenced just below, so a missing draft fails
		// here, and user is passed on at submit time.
		order = (OrderInfo) getIntent().getSerializableExtra(EXTRA_ORDER);
		user = (UserInfo) getIntent().getSerializableExtra(
				UserOrdersActivity.EXTRA_USER);
		((TextView) findViewById(R.id.text_draft)).setText("起点："
				+ order.getReservedPlace() + "\n终点：" + order.getTargetPlace()
				+ "\n预约时间：" + order.getReservedTime() + "\n司机："
				+ order.getDriverName());
		nameEdit = findViewById(R.id.edit_name);
		phoneEdit = findViewById(R.id.edit_phone);
		nameEdit.setText(order.getUserName());
		phoneEdit.setText(order.getUserPhone());
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	/**
	 * 提交订单
	 */
	@Override
	public void onClick(View v) {
		// The trimmed values overwrite the draft's own, so a name of only spaces becomes empty
		// before the request sees it.
		order.setUserName(nameEdit.getText().toString().trim());
		order.setUserPhone(phoneEdit.getText().toString().trim());
		OrderRequests.createOrder(this, order, user, getIntent()
				.getStringExtra(EXTRA_CITY), new CreateOrderHandler(this));
	}
}
