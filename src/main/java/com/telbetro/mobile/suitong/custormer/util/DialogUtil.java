/*
 * Builds the app's alert and progress dialogs. The request handlers pass a failed answer's msg to
 * showFailure, which falls back to the server-busy string when msg is null.
 */
package com.telbetro.mobile.suitong.custormer.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.telbetro.mobile.suitong.custormer.R;

/**
 * 
 * 对话框工具
 * 
 */
public final class DialogUtil {

	private DialogUtil() {
	}

	/**
	 * 显示提示信息
	 */
	public static void showMessage(Context context, String message) {
		// The OK button has no listener, so pressing it only closes the dialog.
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/**
	 * 显示资源中的提示信息
	 */
	public static void showMessageRes(Context context, int messageRes) {
		showMessage(context, context.getString(messageRes));
	}

	/**
	 * 显示请求失败（102）的信息：服务器给出的msg，没有时为服务器繁忙
	 */
	public static void showFailure(Context context, Object msg) {
		if (msg == null) {
			showMessageRes(context, R.string.alert_server_busy);
		} else {
			showMessage(context, msg.toString());
		}
	}

	/**
	 * 显示可取消（返回键）的进度对话框
	 */
	public static ProgressDialog showProgress(Context context, String title,
			String message) {
		return ProgressDialog.show(context, title, message, true, true);
	}
}
