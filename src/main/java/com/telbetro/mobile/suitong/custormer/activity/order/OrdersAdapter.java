/*
 * Adapts the static UserOrdersActivity.orders list to list rows. It reads the list on every call,
 * so changes made by the handlers appear after notifyDataSetChanged. Each row shows the route and
 * time, and its delete button carries the row's OrderInfo as its tag, which
 * UserOrdersActivity.onClick reads to know what to delete.
 */
package com.telbetro.mobile.suitong.custormer.activity.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbetro.mobile.suitong.custormer.R;
import com.telbetro.mobile.suitong.custormer.pojo.OrderInfo;

/**
 * 订单列表适配器：每行显示起点、终点、时间和删除按钮
 */
final class OrdersAdapter extends BaseAdapter {

	private final Context context;

	/**
	 * 删除按钮的监听器，按钮的tag为该行的订单
	 */
	private final View.OnClickListener listener;

	OrdersAdapter(Context context, View.OnClickListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return UserOrdersActivity.orders.size();
	}

	@Override
	public OrderInfo getItem(int position) {
		return UserOrdersActivity.orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an order's id shifts when an order above it is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, so every value set below must be set again for each position.
		View row = convertView != null ? convertView : LayoutInflater.from(
				context).inflate(R.layout.item_order, parent, false);
		OrderInfo order = getItem(position);
		((TextView) row.findViewById(R.id.text_order)).setText(order
				.getReservedPlace() + " → " + order.getTargetPlace() + "\n"
				+ order.getReservedTime());
		View delete = row.findViewById(R.id.btn_delete);
		// The tag is reset on each bind, so a recycled row never deletes the order it showed
		// before.
		delete.setTag(order);
		delete.setOnClickListener(listener);
		return row;
	}
}
