package com.melredor;

import android.app.Activity;

import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MelreDorListener;

/**
 * The ML SDK as the game sees it.
 */
public class MelreDorSDK {
	private static MelreDorSDK instance;

	private MelreDorSDK() {
	}

	public static MelreDorSDK getInstance() {
		if (instance == null) {
			instance = new MelreDorSDK();
		}
		return instance;
	}

	/**
	 * Starts MLSDK, then the user plugin, which starts the channel SDK under it.
	 */
	public void init(Activity activity) {
		// MLSDK goes first, so its activity and settings exist before the user plugin is created.
		MLSDK.getInstance().init(activity);
		MelreDorUser.getInstance().init(activity);
	}

	public void setSDKListener(MelreDorListener listener) {
		MLSDK.getInstance().setSDKListener(listener);
	}

	/**
	 * Needs init first; before it, getContext is null.
	 */
	public void runOnMainThread(Runnable runnable) {
		MLSDK.getInstance().getContext().runOnUiThread(runnable);
	}

	/**
	 * Gives 0 when Channel is unset. A value that is not a number throws NumberFormatException.
	 */
	public int getCurrChannel() {
		return MLSDK.getInstance().getSDKParams().getCurrChannel();
	}
}
