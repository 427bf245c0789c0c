package com.telbetro.mobile.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the HTTP library's request (the library is not served): a small working client
 * on HttpURLConnection. POST sends the params form-encoded in the body, other methods append
 * them to the query; a repeated name is sent once per value. cancel() keeps the callback from
 * being called.
 */
public class HttpRequest {

	private final List<String[]> params = new ArrayList<String[]>();
	private String url;
	private HttpMethod method;
	private boolean async;
	private HttpCallback callback;
	private volatile boolean cancelled;

	public void setUrl(String url, HttpMethod method) {
		this.url = url;
		this.method = method;
	}

	/** The stand-in caches nothing, which is the only policy the app asks for. */
	public void setCachePolicy(CachePolicy policy) {
	}

	public void setAsync(boolean async) {
		this.async = async;
	}

	public void addParam(String name, String value) {
		params.add(new String[] { name, value });
	}

	public void setCallback(HttpCallback callback) {
		this.callback = callback;
	}

	public void cancel() {
		cancelled = true;
	}

	public void execute() {
		if (!async) {
			send();
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				send();
			}
		}, "HttpRequest").start();
	}

	private void send() {
		int code = -1;
		String message;
		byte[] body = null;
		try {
			StringBuilder form = new StringBuilder();
			for (String[] param : params) {
				form.append(form.length() > 0 ? "&" : "").append(param[0]).append('=')
						.append(URLEncoder.encode(param[1] == null ? "" : param[1], "UTF-8"));
			}
			boolean post = method == HttpMethod.POST;
			String target = post || form.length() == 0 ? url
					: url + (url.contains("?") ? "&" : "?") + form;
			HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
			connection.setUseCaches(false);
			connection.setRequestMethod(method.name());
			if (post) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			code = connection.getResponseCode();
			message = connection.getResponseMessage();
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			if (in != null) {
				body = in.readAllBytes();
				in.close();
			}
		} catch (IOException e) {
			message = e.toString();
		}
		if (!cancelled && callback != null) {
			callback.onResponse(code, message, body);
		}
	}
}
