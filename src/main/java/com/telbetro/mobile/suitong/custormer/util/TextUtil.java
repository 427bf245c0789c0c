/*
 * Small string helpers: an emptiness check that treats null like an empty string, and UTF-8
 * decoding of bytes.
 */
package com.telbetro.mobile.suitong.custormer.util;

import java.nio.charset.StandardCharsets;

/**
 * 
 * 文本工具
 * 
 */
public final class TextUtil {

	private TextUtil() {
	}

	/**
	 * 是否为null或空串
	 */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/**
	 * 按UTF-8把字节转为字符串
	 */
	public static String bytesToString(byte[] bytes) {
		// Using StandardCharsets avoids the checked exception that passing a charset name would
		// need.
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
