/*
 * Gives the game one entry point to the SL SDK core: each method fetches the SLSDK singleton and
 * forwards its arguments unchanged, returning what SLSDK returns. The lifecycle methods belong in
 * the matching callbacks of the game's activity; SLSDK passes each on to its activity callback,
 * which does nothing unless setActivityCallback replaced the default.
 */
package com.lorrato;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.lorrato.sdk.SLGameListener;
import com.lorrato.sdk.SLSDK;

/**
 * The SL SDK as the game sees it; everything is handed to SLSDK.
 */
public class SLGameSDK {
	private static SLGameSDK instance;

	private SLGameSDK() {
	}

	/**
	 * Creates the single instance on the first call and returns that same one afterwards.
	 */
	public static SLGameSDK getInstance() {
		if (instance == null) {
			instance = new SLGameSDK();
		}
		return instance;
	}

	/**
	 * Must run on the main thread before runOnMainThread or getContext is used, since SLSDK stores
	 * the activity here.
	 */
	public void init(Activity activity) {
		SLSDK.getInstance().init(activity);
	}

	public Activity getContext() {
		return SLSDK.getInstance().getContext();
	}

	public void setSDKListener(SLGameListener listener) {
		SLSDK.getInstance().setSDKListener(listener);
	}

	public void runOnMainThread(Runnable runnable) {
		SLSDK.getInstance().runOnMainThread(runnable);
	}

	public void onCreate() {
		SLSDK.getInstance().onCreate();
	}

	public void onStart() {
		SLSDK.getInstance().onStart();
	}

	public void onResume() {
		SLSDK.getInstance().onResume();
	}

	public void onPause() {
		SLSDK.getInstance().onPause();
	}

	public void onStop() {
		SLSDK.getInstance().onStop();
	}

	public void onRestart() {
		SLSDK.getInstance().onRestart();
	}

	public void onDestroy() {
		SLSDK.getInstance().onDestroy();
	}

	public void onNewIntent(Intent intent) {
		SLSDK.getInstance().onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SLSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		SLSDK.getInstance().onConfigurationChanged(newConfig);
	}

	public void onBackPressed() {
		SLSDK.getInstance().onBackPressed();
	}
}
