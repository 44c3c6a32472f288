/*
 * User plugin backed by the SiLangSDK singleton. Constructing it initializes the SDK right away
 * with the SLSDK params, and the other calls delegate to that singleton.
 */
package com.lorrato.sdk.silang;

import android.app.Activity;

import com.lorrato.sdk.SLSDK;
import com.lorrato.sdk.SLUserAdapter;
import com.lorrato.sdk.SLUserExtraData;
import com.lorrato.sdk.utils.Arrays;

public class SiLangUser extends SLUserAdapter {
	private String[] supportedMethods;

	public SiLangUser(Activity activity) {
		// These are the names isSupportMethod accepts. USLUser also mirrors calls to these methods
		// to data reporting when that plugin supports them.
		supportedMethods = new String[] { "login", "switchLogin", "logout",
				"loginResponse", "submitExtraData", "exit" };

		SiLangSDK.getInstance().initSDK(activity,
				SLSDK.getInstance().getSDKParams());
	}

	public void exit() {
		SiLangSDK.getInstance().exit();
	}

	public boolean isSupportMethod(String method) {
		return Arrays.contain(supportedMethods, method);
	}

	public void login() {
		SiLangSDK.getInstance().login();
	}

	public void loginResponse(String response) {
		SiLangSDK.getInstance().loginResponse(response);
	}

	public void logout() {
		SiLangSDK.getInstance().logout();
	}

	/**
	 * Listed as supported but does nothing here.
	 */
	public void submitExtraData(SLUserExtraData data) {
	}

	public void switchLogin() {
		// Calls SiLangSDK.login rather than switchLogin, so state goes straight to StateLogin and
		// a new login starts.
		SiLangSDK.getInstance().login();
	}
}
