package com.telbetro.mobile.net.http;

/**
 * Stand-in for the HTTP library's request methods (the library is not served).
 */
public enum HttpMethod {
	GET, POST, DELETE
}
