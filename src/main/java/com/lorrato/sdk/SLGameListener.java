/*
 * Callbacks from the SDK to the game; SLSDK checks for a listener before onAuthResult, onResult
 * and onLogout, and sends onAuthResult on the main thread after login verification.
 */
package com.lorrato.sdk;

import android.graphics.Bitmap;

import com.lorrato.sdk.verify.SLGameToken;

import java.util.Map;

/**
 * What the SL SDK reports to the game.
 */
public interface SLGameListener {
	public Bitmap onBitmap();

	public void onResult(int code, String msg);

	public void onAuthResult(SLGameToken authResult);

	public void onSwitchAccount();

	public void onSwitchAccount(Map map);

	public void onLogout();

	public void onInitResult(SLInitResult result);

	public void onPayResult(SLPayResult result);

	public void onLoginResult(Map result);

	public void onCustomData(String data);
}
