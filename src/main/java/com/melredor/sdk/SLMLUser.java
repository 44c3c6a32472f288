/*
 * Carries out MLUserAdapter's user operations by delegating each one to the SLMLSDK singleton,
 * which the constructor initialises.
 */
package com.melredor.sdk;

import android.app.Activity;
import android.util.Log;

import com.melredor.sdk.utils.Arrays;

public class SLMLUser extends MLUserAdapter {

	/**
	 * These are the names isSupportMethod accepts, and each has an override below that delegates
	 * to SLMLSDK.
	 */
	private String[] supportedMethods = { "login", "submitExtraData", "switchLogin", "logout", "exit" };

	/**
	 * Initialisation takes its params and context from MLSDK, not from this argument.
	 */
	public SLMLUser(Activity activity) {
		SLMLSDK.getInstance().initSDK(MLSDK.getInstance().getSDKParams());
	}

	@Override
	public void login() {
		Log.e("user", "login");
		SLMLSDK.getInstance().login();
	}

	@Override
	public void submitExtraData(MLUserExtraData gameData) {
		SLMLSDK.getInstance().submitData(gameData);
	}

	@Override
	public void switchLogin() {
		SLMLSDK.getInstance().switchAccount();
	}

	@Override
	public void logout() {
		SLMLSDK.getInstance().logout();
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}

	@Override
	public void exit() {
		SLMLSDK.getInstance().exitSDK();
	}

}
