/*
 * Runs the SDK init request off the UI thread. It sends a signed POST to the main URL plus
 * "/v2/init", with the channel id as the only body parameter and device and app details as
 * headers. The response text goes to the SDK's postInit on the UI thread. If anything throws,
 * postInit gets null instead.
 */
package com.lorrato.sdk;

import android.os.AsyncTask;
import android.util.Log;

import com.lorrato.sdk.utils.SLHttpUtils;

import java.util.HashMap;
import java.util.Map;

final class InitTask extends AsyncTask {
	final SLSDK sdk;

	InitTask(SLSDK sdk) {
		this.sdk = sdk;
	}

	private String requestInit() {
        String result = null;

        try {
            Log.d("Init url", "doInBackground");
            String mainURL = SLSDK.getInstance().getMainURL();
            // An empty main URL is only logged; the request is still built and sent.
            if(mainURL.equals("")){
				Log.e("SDK : ", "url is null");
			}
            Map params = new HashMap();
            String channelStr = Integer.toString(SLSDK.getInstance().getCurrChannel());
            // last two digits of the channel id
            String channelSuffix = channelStr.substring(channelStr.length() - 2, channelStr.length());
            params.put("channelId", channelStr);
            Map headers = new HashMap();
            headers.put("X-App-IMEI", this.sdk.getImei(this.sdk.activity));
            headers.put("X-App-AndroidId", SLSDKTools.getAndroidID(this.sdk.activity));
            headers.put("X-App-MAC", SLSDKTools.getMac());
            headers.put("X-App-DeviceId", this.sdk.getImei(this.sdk.activity));
            headers.put("X-App-DeviceModel", android.os.Build.MODEL);
            headers.put("X-App-PackId", SLSDK.getInstance().getCurrChannelBid());
            headers.put("X-App-OS", "Android");
			headers.put("X-App-Vists", this.sdk.getVisits() + "");
            headers.put("X-App-OSVersion", android.os.Build.VERSION.RELEASE);
            headers.put("X-App-NetType", SLSDKTools.getNetworkType(this.sdk.activity));
			// The advertising id header is added only when the suffix is 33, so 10033 gets it and
			// 10034 does not.
			if(Integer.parseInt(channelSuffix) == 33) {
				headers.put("X-App-AdvId", this.sdk.getAdvertisingID(this.sdk.activity));
			}

            Log.d("Init bid", SLSDK.getInstance().getCurrChannelBid());
            // The clock is read twice, so initStartTime and X-App-Time may differ by a few
            // milliseconds.
            this.sdk.initStartTime = System.currentTimeMillis();
            headers.put("X-App-Time", Long.toString(System.currentTimeMillis()));
            // The signature is computed over the params, every header set so far and the app key,
            // which is why X-App-Sign is added only after this line.
            String sign = SLHttpUtils.sign(params, headers, SLSDK.getInstance().getAppKey());
            headers.put("X-App-Sign", sign);
            Log.d("Init sign", sign);
            result = SLHttpUtils.sendPost(mainURL + "/v2/init", params, headers);
            Log.d("Init", result);
        } catch (Exception e) {
            Log.e(SLSDK.TAG, String.valueOf(e.getMessage()));
            e.printStackTrace();
        }

        return result;
    }

	@Override
	protected final Object doInBackground(Object... params) {
        return this.requestInit();
    }

	@Override
	protected final void onPostExecute(Object result) {
        // The result is the response string from requestInit, or null after any failure.
        this.sdk.postInit((String) result);
    }
}
