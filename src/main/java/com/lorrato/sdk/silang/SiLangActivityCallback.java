/*
 * Activity lifecycle hooks registered by SiLangSDK.initSDK. Pause and resume reach TeaAgent only
 * when SLSDK.isPermission and SLSDK.isContainTouTiao are both true.
 */
package com.lorrato.sdk.silang;

import android.util.Log;

import com.lorrato.sdk.SLActivityCallbackAdapter;
import com.lorrato.sdk.SLSDK;
import com.ss.android.common.applog.TeaAgent;

final class SiLangActivityCallback extends SLActivityCallbackAdapter {
	final SiLangSDK sdk;

	SiLangActivityCallback(final SiLangSDK sdk) {
		this.sdk = sdk;
	}

	public final void onCreate() {
		super.onCreate();
	}

	public final void onPause() {
		super.onPause();
		if (SLSDK.isPermission && SLSDK.isContainTouTiao) {
			// Unlike onResume, this logs only inside the flag check.
			Log.e("SiLSDK", "onPause");
			TeaAgent.onPause(SLSDK.getInstance().getContext());
		}
	}

	public final void onResume() {
        super.onResume();
        Log.e("SiLSDK", "onResume");
        // Cleared on every resume, so firstResume is true only until the first onResume.
        SiLangSDK.firstResume = false;
        if (SLSDK.isPermission && SLSDK.isContainTouTiao){
            TeaAgent.onResume(SLSDK.getInstance().getContext());
        }
    }
}
