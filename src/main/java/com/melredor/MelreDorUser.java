/*
 * Game-facing singleton for user actions: MelreDorSDK.init must run first, because it calls init
 * here to create the SLMLUser plugin. Each public call is then forwarded to that plugin unchanged.
 * Before init, userPlugin is null and every call throws NullPointerException.
 */
package com.melredor;

import android.app.Activity;

import com.melredor.sdk.MLUserAdapter;
import com.melredor.sdk.MLUserExtraData;
import com.melredor.sdk.SLMLUser;

/**
 * The ML user calls as the game sees them; each is handed to the user plugin, SLMLUser.
 */
public class MelreDorUser {
	private static MelreDorUser instance;
	private MLUserAdapter userPlugin;

	private MelreDorUser() {
	}

	public static MelreDorUser getInstance() {
		if (instance == null) {
			instance = new MelreDorUser();
		}
		return instance;
	}

	/**
	 * A second call replaces the earlier plugin with a new SLMLUser for the given activity.
	 */
	void init(Activity activity) {
		userPlugin = new SLMLUser(activity);
	}

	public boolean isSupport(String method) {
		return userPlugin.isSupportMethod(method);
	}

	public void login() {
		userPlugin.login();
	}

	public void logout() {
		userPlugin.logout();
	}

	public void switchLogin() {
		userPlugin.switchLogin();
	}

	public void exit() {
		userPlugin.exit();
	}

	public void submitExtraData(MLUserExtraData extraData) {
		userPlugin.submitExtraData(extraData);
	}
}
