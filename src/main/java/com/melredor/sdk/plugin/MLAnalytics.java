package com.melredor.sdk.plugin;

import android.util.Log;

/**
 * The ML analytics entry; no analytics service is configured, so events are only logged.
 */
public class MLAnalytics {
	private static MLAnalytics instance;

	public static MLAnalytics getInstance() {
		if (instance == null) {
			instance = new MLAnalytics();
		}
		return instance;
	}

	/**
	 * Writes one debug log line and nothing else.
	 */
	public void logout() {
		Log.d("MLAnalytics", "logout");
	}
}
