/*
 * Reports whether an active network exists and is connected.
 */
package com.telbetro.mobile.suitong.custormer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 
 * 网络工具
 * 
 */
public final class NetworkUtil {

	private NetworkUtil() {
	}

	/**
	 * 当前是否有可用的网络连接
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo gives null, which counts as unavailable.
		// The tests use this by clearing the active network.
		return info != null && info.isConnected();
	}
}
