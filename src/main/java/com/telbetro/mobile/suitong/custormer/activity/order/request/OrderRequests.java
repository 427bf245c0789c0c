/*
 * Builds and starts the order-related HTTP requests: create, list, detail, driver location, trace
 * and delete. Each method sets up an AppRequest with a URL under the same base address, turns
 * caching off, makes it asynchronous and attaches a matching callback. That callback reports to
 * the given handler with 101 or 102. Methods that show a progress dialog store it on the calling
 * activity, which must be of the expected type, and attach a listener that cancels the request. A
 * failed network or input check shows a dialog and returns, and the handler gets no message.
 */
package com.telbetro.mobile.suitong.custormer.activity.order.request;

import android.content.Context;
import android.os.Handler;

import com.telbetro.mobile.net.http.CachePolicy;
import com.telbetro.mobile.net.http.HttpMethod;
import com.telbetro.mobile.net.http.HttpRequest;
import com.telbetro.mobile.suitong.custormer.R;
import com.telbetro.mobile.suitong.custormer.activity.order.OrderConfirmActivity;
import com.telbetro.mobile.suitong.custormer.activity.order.OrderDetialActivity;
import com.telbetro.mobile.suitong.custormer.activity.order.UserOrdersActivity;
import com.telbetro.mobile.suitong.custormer.net.AppRequest;
import com.telbetro.mobile.suitong.custormer.pojo.OrderInfo;
import com.telbetro.mobile.suitong.custormer.pojo.UserInfo;
import com.telbetro.mobile.suitong.custormer.util.BaseRequest;
import com.telbetro.mobile.suitong.custormer.util.DialogUtil;
import com.telbetro.mobile.suitong.custormer.util.NetworkUtil;
import com.telbetro.mobile.suitong.custormer.util.TextUtil;

/**
 * 
 * 订单相关请求
 * 
 */
public final class OrderRequests extends BaseRequest {

	/**
	 * 创建订单
	 * 
	 * @param context
	 * @param order
	 * @param user
	 * @param city
	 * @param messageHandler
	 */
	public static void createOrder(Context context, OrderInfo order,
			UserInfo user, String city, Handler messageHandler) {
		// Checks run in order and stop at the first failure, so the user sees one message at a
		// time.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			DialogUtil.showMessageRes(context, R.string.alert_no_net);
			return;
		}
		// Both the start place and its coordinate are required; the target address is not checked.
		if (TextUtil.isEmpty(order.getReservedPlace())
				|| TextUtil.isEmpty(order.getReservedPlaceCoordinate())) {
			DialogUtil.showMessage(context, "请选择起点");
			return;
		}
		if (TextUtil.isEmpty(order.getUserName())) {
			DialogUtil.showMessage(context, "请输入使用人姓名");
			return;
		}
		if (TextUtil.isEmpty(order.getUserPhone())) {
			DialogUtil.showMessage(context, "请输入使用人电话");
			return;
		}
		// The context must be an OrderConfirmActivity; otherwise a ClassCastException is thrown
		// before any dialog or request is made.
		OrderConfirmActivity activity = (OrderConfirmActivity) context;
		activity.progressDialog = DialogUtil.showProgress(context, context
				.getString(R.string.progress_title_wait_please), "正在提交订单...");
		StringBuilder builder = new StringBuilder(
				"https://orders.example/companyopencustomer");
		builder.append("/u/onlineorder/create");
		HttpRequest request = new AppRequest(context);
		request.setUrl(builder.toString(), HttpMethod.POST);
		request.setCachePolicy(CachePolicy.NOCACHE);
		request.setAsync(true);
		request.addParam("userId", user.getUserId());
		request.addParam("customerId", user.getCustomerId());
		request.addParam("reservedPlace", order.getReservedPlace());
		request.addParam("reservedPlaceCoordinate",
				order.getReservedPlaceCoordinate());
		request.addParam("targetAddress", order.getTargetPlace());
		request.addParam("targetAddressCoordinate",
				order.getTargetAddressCoordinate());
		request.addParam("reservedTime", order.getReservedTime());
		request.addParam("bookingPerson", order.getBookingPerson());
		request.addParam("bookingPersonPhone", order.getBookingPersonPhone());
		request.addParam("userName", order.getUserName());
		request.addParam("userPhone", order.getUserPhone());
		request.addParam("city", city);
		// 预约指定多个司机
		String driverId = order.getDriverId();
		String driverName = order.getDriverName();
		// A comma at index 0 does not count, so a value like ",a" is sent unsplit through the
		// single-driver branch.
		if (driverId.indexOf(",") > 0) {
			String[] driverIds = driverId.split(",");
			String[] driverNames = driverName.split(",");
			// Each id is paired with the name at the same index, which repeats the keys: "a,b"
			// with "x,y" sends driverId=a, driverName=x, driverId=b, driverName=y. A names list
			// shorter than the ids throws ArrayIndexOutOfBoundsException.
			for (int i = 0, len = driverIds.length; i < len; i++) {
				request.addParam("driverId", driverIds[i]);
				request.addParam("driverName", driverNames[i]);
			}
		} else { // 预约不指定，或者指定单个司机
			request.addParam("driverId", driverId);
			request.addParam("driverName", driverName);
		}

		// The listener is attached after the dialog exists and before execute, so a cancel during
		// submission stops the request.
		activity.progressDialog
				.setOnCancelListener(new CreateOrderCancelListener(request));
		request.setCallback(new CreateOrderCallback(messageHandler));
		request.execute();
	}

	/**
	 * 拉取订单列表信息
	 * 
	 * @param context
	 * @param customerId
	 * @param handler
	 */
	public static void fetchOrderList(Context context, String customerId,
			Handler handler) {
		// No progress dialog is shown here, so no cancel listener is attached and the context can
		// be any type.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			DialogUtil.showMessageRes(context, R.string.alert_no_net);
			return;
		}
		StringBuilder builder = new StringBuilder(
				"https://orders.example/companyopencustomer");
		builder.append("/u/customerorder/index");
		// The customerId argument is sent as the userId query parameter.
		builder.append("?userId=").append(customerId);
		HttpRequest request = new AppRequest(context);
		request.setUrl(builder.toString(), HttpMethod.GET);
		request.setCachePolicy(CachePolicy.NOCACHE);
		request.setAsync(true);
		// The callback hands the raw body to the handler, so the receiver must parse it itself.
		request.setCallback(new OrderListCallback(handler));
		request.execute();
	}

	/**
	 * 拉取订单详细信息
	 * 
	 * @param context
	 * @param customerId
	 * @param orderId
	 * @param handler
	 */
	public static void fetchOrderDetail(Context context,
			String customerId, String orderId, Handler handler) {
		if (!NetworkUtil.isNetworkAvailable(context)) {
			DialogUtil.showMessageRes(context, R.string.alert_no_net);
			return;
		}
		StringBuilder builder = new StringBuilder(
				"https://orders.example/companyopencustomer");
		// The order id goes both into the path and into the orderId query parameter.
		builder.append("/u/customerorder/detail/").append(orderId);
		builder.append("?userId=").append(customerId);
		builder.append("&orderId=").append(orderId);
		HttpRequest request = new AppRequest(context);
		request.setUrl(builder.toString(), HttpMethod.GET);
		request.setCachePolicy(CachePolicy.NOCACHE);
		request.setAsync(true);
		request.setCallback(new OrderDetailCallback(handler));
		request.execute();
	}

	/**
	 * 拉取司机位置信息
	 * 
	 * @param context
	 * @param driverId
	 * @param orderId
	 * @param showProgressDialog
	 * @param handler
	 */
	public static void fetchDriverLocation(Context context,
			String driverId, String orderId, boolean showProgressDialog,
			Handler handler) {
		// This method makes no network check, and the context has to be an OrderDetialActivity
		// only when a dialog is shown.
		if (showProgressDialog) {
			((OrderDetialActivity) context).progressDialog = DialogUtil
					.showProgress(context, context
							.getString(R.string.progress_title_wait_please),
							"正在请求司机位置信息...");
		}
		StringBuilder builder = new StringBuilder(
				"https://orders.example/companyopencustomer");
		// The driver id is sent both in the path and as a query parameter, together with the order
		// id.
		builder.append("/u/drivercoordinate/show/").append(
				driverId);
		builder.append("?driverId=").append(driverId);

		builder.append("&orderId=").append(orderId);
		HttpRequest request = new AppRequest(context);
		request.setUrl(builder.toString(), HttpMethod.GET);
		request.setCachePolicy(CachePolicy.NOCACHE);
		request.setAsync(true);
		// The flag is checked again so that the listener is set only on a dialog created above;
		// when false, the request cannot be cancelled from the screen.
		if (showProgressDialog) {
			((OrderDetialActivity) context).progressDialog
					.setOnCancelListener(new DriverLocationCancelListener(
							request));
		}
		request.setCallback(new DriverLocationCallback(handler));
		request.execute();
	}

	/**
	 * 获得订单的轨迹信息
	 * 
	 * @param context
	 * @param orderId
	 * @param showProgressDialog
	 * @param handler
	 */
	public static void fetchOrderTrace(Context context, String orderId,
			boolean showProgressDialog, Handler handler) {
		// Like fetchDriverLocation, it makes no network check, and the cast applies only when a
		// dialog is shown.
		if (showProgressDialog) {
			((OrderDetialActivity) context).progressDialog = DialogUtil
					.showProgress(context, context
							.getString(R.string.progress_title_wait_please),
							"正在请求订单位置信息...");
		}
		StringBuilder builder = new StringBuilder(
				"https://orders.example/companyopencustomer");
		// The order id is placed both in the path and in the query.
		builder.append("/u/customerorder/trace/").append(orderId);
		builder.append("?orderId=").append(orderId);
		HttpRequest request = new AppRequest(context);
		request.setUrl(builder.toString(), HttpMethod.GET);
		request.setCachePolicy(CachePolicy.NOCACHE);
		request.setAsync(true);
		if (showProgressDialog) {
			((OrderDetialActivity) context).progressDialog
					.setOnCancelListener(new TraceCancelListener(request));
		}
		// OrderTraceCallback unescapes the embedded coordinate array before parsing and sends 101
		// with the coordinates and the status.
		request.setCallback(new OrderTraceCallback(handler));
		request.execute();
	}

	/**
	 * 删除订单
	 * 
	 * @param context
	 * @param customerId
	 * @param orderId
	 * @param handler
	 */
	public static void deleteOrder(Context context, String customerId,
			String orderId, Handler handler) {
		if (!NetworkUtil.isNetworkAvailable(context)) {
			DialogUtil.showMessageRes(context, R.string.alert_no_net);
			return;
		}
		StringBuilder builder = new StringBuilder(
				"https://orders.example/companyopencustomer");
		builder.append("/u/customerorder/delete/").append(orderId);
		builder.append("?userId=").append(customerId);
		builder.append("&orderId=").append(orderId);
		// The context must be a UserOrdersActivity, because the progress dialog is stored on it.
		UserOrdersActivity activity = (UserOrdersActivity) context;
		activity.progressDialog = DialogUtil
				.showProgress(context, context
						.getString(R.string.progress_title_wait_please),
						"正在删除订单...");
		HttpRequest request = new AppRequest(context);
		// The request uses HTTP DELETE with the ids in the URL; no body parameters are added.
		request.setUrl(builder.toString(), HttpMethod.DELETE);
		request.setCachePolicy(CachePolicy.NOCACHE);
		request.setAsync(true);
		activity.progressDialog
				.setOnCancelListener(new DeleteOrderCancelListener(request));
		request.setCallback(new DeleteOrderCallback(handler));
		request.execute();
	}

}
