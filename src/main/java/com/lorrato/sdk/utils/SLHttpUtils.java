/*
 * Signs and posts form requests. sign hashes the sorted, lower-cased params and headers plus an
 * app key; sendPost sends params as a UTF-8 form with the headers and returns the body of a 200
 * answer. Keys are read with toString and values with String.valueOf, so a null value becomes the
 * text "null".
 */
package com.lorrato.sdk.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class SLHttpUtils {
	private static final String TAG = "SLHttpUtils";

	/**
	 * MD5 (lower-case hex) of every param and header as "name=value&", sorted by lower-case name,
	 * followed by the app key. Names are lower-cased because HTTP header names are not
	 * case-sensitive.
	 */
	public static String sign(Map params, Map headers, String appKey) {
		// TreeMap sorting fixes the signed order whatever order the callers' maps iterate in.
		Map<String, String> sorted = new TreeMap<String, String>();
		putLowerCase(sorted, params);
		// Headers go in last, so a header matching a param's lower-cased name wins: param Sign=a
		// with header sign=b signs sign=b.
		putLowerCase(sorted, headers);
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> entry : sorted.entrySet()) {
			builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
		}
		// Example: params {b=2, A=1}, no headers and key K give the text a=1&b=2&K.
		builder.append(appKey);
		try {
			StringBuilder hex = new StringBuilder();
			// Each of the 16 digest bytes becomes two lower-case hex digits, so the result has 32
			// characters.
			for (byte b : MessageDigest.getInstance("MD5").digest(builder.toString().getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void putLowerCase(Map<String, String> sorted, Map map) {
		Iterator it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			sorted.put(entry.getKey().toString().toLowerCase(), String.valueOf(entry.getValue()));
		}
	}

	/**
	 * Posts params as a form with the headers as request headers; returns the body of a 200
	 * answer, or null on any failure.
	 */
	public static String sendPost(String url, Map params, Map headers) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			Iterator it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				if (form.length() > 0) {
					form.append('&');
				}
				// Name and value are both URL-encoded, so & or = inside a value can't split the
				// pair.
				form.append(URLEncoder.encode(entry.getKey().toString(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			// Connecting and reading are each capped at 10 seconds; a timeout returns null through
			// the catch.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			it = headers.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				conn.setRequestProperty(entry.getKey().toString(), String.valueOf(entry.getValue()));
			}
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Only 200 counts; other 2xx codes also give null, and the body is not read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.e(TAG, url + " answered " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			Log.e(TAG, "post to " + url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				// Runs on every path, the early null return included.
				conn.disconnect();
			}
		}
	}
}
