package com.melredor.sdk;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * The activity's lifecycle as MLSDK hands it on; every method does nothing until overridden.
 */
public class MLActivityCallbackAdapter {
	public void onCreate() {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onRestart() {
	}

	/**
	 * MainActivity calls this before its own super.onDestroy.
	 */
	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	/**
	 * MainActivity calls this before super.onBackPressed, which finishes the activity by default.
	 */
	public void onBackPressed() {
	}
}
