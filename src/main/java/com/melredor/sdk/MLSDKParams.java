/*
 * Loads key/value settings once, in the constructor, from the app's assets as UTF-8. If the file
 * cannot be read, the error is logged and every lookup falls back to its default.
 */
package com.melredor.sdk;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.Reader;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The ML settings, from assets/ml_sdk.properties: Channel and OrderURL.
 */
public class MLSDKParams {
	private final Properties configs = new Properties();

	public MLSDKParams(Context context) {
		try {
			Reader reader = new InputStreamReader(context.getAssets().open("ml_sdk.properties"), "UTF-8");
			configs.load(reader);
			reader.close();
		} catch (IOException e) {
			Log.e("MLSDK", "can't read ml_sdk.properties: " + e);
		}
	}

	public int getCurrChannel() {
		// A missing Channel gives 0, and surrounding spaces are trimmed, but a non-numeric value
		// throws NumberFormatException.
		return Integer.parseInt(configs.getProperty("Channel", "0").trim());
	}

	public String getOrderURL() {
		return configs.getProperty("OrderURL", "");
	}
}
