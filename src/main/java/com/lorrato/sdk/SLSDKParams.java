/*
 * Reads assets/sl_sdk.properties once, in the constructor, as UTF-8, then answers typed lookups; a
 * missing or unreadable file is only logged, so every key then reads as empty.
 */
package com.lorrato.sdk;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The SL settings, from assets/sl_sdk.properties: MainURL, Channel, ChannelBid, AppKey,
 * ChannelName, TouTiao, ExtInfo.
 */
public class SLSDKParams {
	private final Properties configs = new Properties();

	public SLSDKParams(Context context) {
		try {
			InputStream in = context.getAssets().open("sl_sdk.properties");
			configs.load(new InputStreamReader(in, "UTF-8"));
			in.close();
		} catch (IOException e) {
			Log.e(SLSDK.TAG, "can't read sl_sdk.properties: " + e);
		}
	}

	public String getString(String key) {
		return configs.getProperty(key, "");
	}

	/**
	 * A missing key gives "", for which parseInt throws NumberFormatException; spaces are trimmed
	 * first, so " 12 " gives 12.
	 */
	public int getInt(String key) {
		return Integer.parseInt(getString(key).trim());
	}

	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(getString(key).trim());
	}
}
