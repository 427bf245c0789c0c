package com.telbetro.mobile.net.http;

/**
 * Stand-in for the HTTP library's cache policies (the library is not served); the stand-in
 * client caches nothing.
 */
public enum CachePolicy {
	NOCACHE
}
