package com.lorrato.sdk;

/**
 * Shows and hides the login verification dialog on the main thread.
 */
final class LoadingController {
	final SLSDK sdk;

	LoadingController(SLSDK sdk) {
		this.sdk = sdk;
	}

	void show() {
		this.sdk.runOnMainThread(new ShowLoadingRunnable(this));
	}

	/**
	 * Dismisses only a dialog that exists and is showing, so hide without show does nothing.
	 */
	void hide() {
		this.sdk.runOnMainThread(new Runnable() {
			public void run() {
				if (sdk.loadingDialog != null && sdk.loadingDialog.isShowing()) {
					sdk.loadingDialog.dismiss();
				}
			}
		});
	}
}
