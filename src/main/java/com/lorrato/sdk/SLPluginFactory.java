package com.lorrato.sdk;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Creates the plugins named in assets/sl_plugin.properties (type -> class name), each through its
 * (Activity) constructor. Types: 1 user, 2 pay, 7 data report.
 */
public class SLPluginFactory {
	private static SLPluginFactory instance;
	/** Read once, on the first initPlugin. */
	private Properties pluginConfig;

	private SLPluginFactory() {
	}

	public static SLPluginFactory getInstance() {
		if (instance == null) {
			instance = new SLPluginFactory();
		}
		return instance;
	}

	/**
	 * Returns the new plugin, or null when the type is not configured or can't be created.
	 */
	public Object initPlugin(int type) {
		// Needs SLSDK.init first; before it the activity is null.
		Activity activity = SLSDK.getInstance().getContext();
		// A failed read leaves an empty set, not null, so the file is not read again and every
		// type then returns null.
		if (pluginConfig == null) {
			pluginConfig = new Properties();
			try {
				InputStream in = activity.getAssets().open("sl_plugin.properties");
				pluginConfig.load(in);
				in.close();
			} catch (IOException e) {
				Log.e(SLSDK.TAG, "can't read sl_plugin.properties: " + e);
			}
		}
		String className = pluginConfig.getProperty(Integer.toString(type));
		if (className == null) {
			Log.w(SLSDK.TAG, "no plugin of type " + type + " is configured");
			return null;
		}
		try {
			// The name is trimmed of stray spaces; the class needs a public constructor taking an
			// Activity.
			return Class.forName(className.trim()).getConstructor(Activity.class).newInstance(activity);
		} catch (Exception e) {
			Log.e(SLSDK.TAG, "can't create plugin " + className, e);
			return null;
		}
	}
}
