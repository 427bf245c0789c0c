/*
 * Points every request at the configured server. A path starting with a slash gets server()
 * prefixed, and a full address has DEFAULT_SERVER replaced by server(). For example, "/orders"
 * becomes server() + "/orders".
 */
package com.telbetro.mobile.suitong.custormer.net;

import android.content.Context;

import com.telbetro.mobile.net.http.HttpMethod;
import com.telbetro.mobile.net.http.HttpRequest;
import com.telbetro.mobile.suitong.custormer.util.BaseRequest;

/**
 * 
 * 本应用的网络请求：把地址指向设置的服务器
 * 
 */
public final class AppRequest extends HttpRequest {

	public AppRequest(Context context) {
	}

	/**
	 * 相对地址加上服务器地址，代码中写明的服务器地址换为设置的地址
	 */
	@Override
	public void setUrl(String url, HttpMethod method) {
		String server = BaseRequest.server();
		super.setUrl(url.startsWith("/") ? server + url : url.replace(
				BaseRequest.DEFAULT_SERVER, server), method);
	}
}
