/*
 * Static helpers reading device and network facts from the system; each string helper returns ""
 * instead of null when the system gives nothing, and the two network helpers share
 * getActiveNetwork.
 */
package com.lorrato.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;

public class SLSDKTools {
	public static String getAndroidID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/**
	 * The Wi-Fi interface's hardware address as aa:bb:..; empty when the system doesn't give it.
	 */
	public static String getMac() {
		try {
			// Uses the first interface named wlan0 that has an address; any exception, such as a
			// null list from getNetworkInterfaces, leads to the empty result.
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = nif.getHardwareAddress();
				if (nif.getName().equalsIgnoreCase("wlan0") && mac != null) {
					StringBuilder builder = new StringBuilder();
					for (byte b : mac) {
						// b & 0xff maps the signed byte to 0..255, e.g. -1 to 255, printed as ff,
						// each pair followed by a colon.
						builder.append(String.format("%02x:", b & 0xff));
					}
					return builder.substring(0, builder.length() - 1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * The active network's type name (e.g. WIFI, MOBILE); empty when there is none.
	 */
	public static String getNetworkType(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info == null ? "" : info.getTypeName();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null manager counts as no active network.
		return manager == null ? null : manager.getActiveNetworkInfo();
	}
}
