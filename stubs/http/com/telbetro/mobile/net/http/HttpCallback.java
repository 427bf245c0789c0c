package com.telbetro.mobile.net.http;

/**
 * Stand-in for the HTTP library's callback (the library is not served): called once with the
 * answer, on the request's own thread when the request is asynchronous.
 */
public interface HttpCallback {

	/** responseCode is -1 and responseMessage the error when no answer came. */
	void onResponse(int responseCode, String responseMessage, byte[] responseBody);
}
