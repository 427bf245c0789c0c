/*
 * Starts a cloud call for an order. After a network check, it posts the order id, both phone
 * numbers and a fixed initiator value to the call endpoint with caching off. It shows a
 * cancellable progress dialog on the calling activity and hands the response to CloudCallCallback,
 * which reports to the handler as 101 or 102.
 */
package com.telbetro.mobile.suitong.custormer.activity.order.request;

import android.content.Context;
import android.os.Handler;

import com.telbetro.mobile.net.http.CachePolicy;
import com.telbetro.mobile.net.http.HttpMethod;
import com.telbetro.mobile.net.http.HttpRequest;
import com.telbetro.mobile.suitong.custormer.R;
import com.telbetro.mobile.suitong.custormer.activity.order.OrderDetialActivity;
import com.telbetro.mobile.suitong.custormer.net.AppRequest;
import com.telbetro.mobile.suitong.custormer.util.BaseRequest;
import com.telbetro.mobile.suitong.custormer.util.DialogUtil;
import com.telbetro.mobile.suitong.custormer.util.NetworkUtil;

/**
 * 
 * 云呼叫请求
 * 
 */
public final class CloudCallRequest extends BaseRequest {

	/**
	 * 发起电话呼叫
	 * 
	 * @param context
	 * @param orderId
	 *            订单请求号
	 * @param fromNumber
	 *            发起者电话号码
	 * @param toNumber
	 *            目标电话号码
	 * @param handler
	 *            数据处理handler
	 */
	public static void call(Context context, String orderId,
			String fromNumber, String toNumber, Handler handler) {
		// With no network, only an alert is shown; no request is made and the handler gets no
		// message.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			DialogUtil.showMessageRes(context, R.string.alert_no_net);
			return;
		}

		HttpRequest request = new AppRequest(context);
		request.setUrl("/dds/cloudcall/info", HttpMethod.POST);
		request.setCachePolicy(CachePolicy.NOCACHE);
		request.setAsync(true);
		request.addParam("orderId", orderId);
		request.addParam("fromPhone", fromNumber);
		request.addParam("toPhone", toNumber);
		// The initiator is sent as the string "1".
		request.addParam("initiator", 1 + "");
		// The context must be an OrderDetialActivity; any other type throws ClassCastException
		// here, before a dialog is shown or the request is sent.
		OrderDetialActivity activity = (OrderDetialActivity) context;
		// The dialog is kept on the activity, replacing any earlier reference in that field.
		activity.progressDialog = DialogUtil
				.showProgress(context, context
						.getString(R.string.progress_title_wait_please),
						"正在发起通话...");
		// The listener is attached before execute, so cancelling the dialog while the call is
		// running cancels the request.
		activity.progressDialog.setOnCancelListener(new CloudCallCancelListener(
				request));
		request.setCallback(new CloudCallCallback(handler));
		request.execute();
	}

}
