/*
 * Process-wide singleton that holds the current activity, its settings from MLSDKParams and the
 * game's MelreDorListener, and forwards results and lifecycle events. init must run first, since
 * context and sdkParams stay null until then. Each on* result method drops the event quietly when
 * no listener is set. Each lifecycle method goes to the installed activity callback, which by
 * default is an adapter that does nothing.
 */
package com.melredor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;

import com.melredor.sdk.verify.MelreDorToken;

import java.util.Map;

/**
 * ML SDK core: its settings, the game's listener, and the activity's lifecycle handed on to the
 * activity callback of the user plugin.
 */
public class MLSDK {
	private static MLSDK instance;
	private Activity context;
	private MLSDKParams sdkParams;
	private MLSDKMessageHandler handler;
	private MelreDorListener listener;
	/**
	 * Starts as a do-nothing adapter so lifecycle calls made before setActivityCallback have no
	 * effect.
	 */
	private MLActivityCallbackAdapter activityCallback = new MLActivityCallbackAdapter();

	private MLSDK() {
	}

	public static MLSDK getInstance() {
		if (instance == null) {
			instance = new MLSDK();
		}
		return instance;
	}

	/** Must run on the main thread, before the user plugin is created. */
	public void init(Activity activity) {
		this.context = activity;
		this.sdkParams = new MLSDKParams(activity);
		this.handler = new MLSDKMessageHandler(this);
	}

	public Activity getContext() {
		return context;
	}

	public MLSDKParams getSDKParams() {
		return sdkParams;
	}

	public void setSDKListener(MelreDorListener listener) {
		this.listener = listener;
	}

	public void setActivityCallback(MLActivityCallbackAdapter callback) {
		// Only one callback is kept; a later call replaces the earlier one.
		this.activityCallback = callback;
	}

	public void onResult(int code, String msg) {
		if (listener != null) {
			listener.onResult(code, msg);
		}
	}

	/** The verified login: its userToken goes to the game as a MelreDorToken. */
	public void onLoginResult(Map params) {
		if (listener != null) {
			// Reads the "userToken" entry: a missing entry gives a null token, which
			// MelreDorToken.isSuc reports as a failed login, and a non-String value throws
			// ClassCastException.
			listener.onAuthResult(new MelreDorToken((String) params.get("userToken")));
		}
	}

	public void onLogout() {
		if (listener != null) {
			listener.onLogout();
		}
	}

	public void onSwitchAccount() {
		if (listener != null) {
			listener.onSwitchAccount();
		}
	}

	public void onSwitchAccount(Map params) {
		if (listener != null) {
			listener.onSwitchAccount(params);
		}
	}

	/**
	 * The code is ignored; only the message is shown.
	 */
	public void customDialog(int code, String msg) {
		customDialog(msg);
	}

	public void customDialog(String msg) {
		// Needs the activity stored by init; the confirm button has no listener, so pressing it
		// only dismisses the dialog.
		new AlertDialog.Builder(context).setTitle("提示").setMessage(msg).setPositiveButton("确定", null).show();
	}

	public void onStart() {
		activityCallback.onStart();
	}

	public void onResume() {
		activityCallback.onResume();
	}

	public void onPause() {
		activityCallback.onPause();
	}

	public void onStop() {
		activityCallback.onStop();
	}

	public void onRestart() {
		activityCallback.onRestart();
	}

	public void onDestroy() {
		activityCallback.onDestroy();
	}

	public void onNewIntent(Intent intent) {
		activityCallback.onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		activityCallback.onActivityResult(requestCode, resultCode, data);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		activityCallback.onConfigurationChanged(newConfig);
	}

	public void onBackPressed() {
		activityCallback.onBackPressed();
	}
}
