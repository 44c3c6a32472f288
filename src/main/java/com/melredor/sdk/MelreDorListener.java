/*
 * Callbacks from the SDK to the game. MLSDK calls onResult, onAuthResult, onLogout and both forms
 * of onSwitchAccount, and only when a listener is set.
 */
package com.melredor.sdk;

import android.graphics.Bitmap;

import com.melredor.sdk.verify.MelreDorToken;

import java.util.Map;

/**
 * What the ML SDK reports to the game.
 */
public interface MelreDorListener {
	public void onResult(int code, String msg);

	public void onAuthResult(MelreDorToken result);

	public void onLogout();

	public void onSwitchAccount();

	public void onSwitchAccount(Map map);

	public void onPayResult(MLPayResult result);

	public void onScreenCapturer(IScreenCapturerCallBack capturer);

	/**
	 * The only callback that returns a value: a Bitmap the game supplies.
	 */
	public Bitmap onBitmap();

	public void onCustomData(String customData);

	public void onInitResult(MLInitResult result);

	public void onLoginResult(Map extra);
}
