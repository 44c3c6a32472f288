/*
 * Receives the account login result from the MelreDor.Login call made by SiLangSDK.login. On
 * success it marks the SDK logged in and passes the user token to SLSDK.onLoginResult.
 */
package com.lorrato.sdk.silang;

import android.util.Log;

import com.silang.account.OnLoginListener;
import com.lorrato.sdk.SLSDK;
import com.ss.android.common.lib.EventUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class SiLangLoginListener implements OnLoginListener {
    final SiLangSDK sdk;
    
    SiLangLoginListener(final SiLangSDK sdk) {
        this.sdk = sdk;
    }
    
    /**
     * The failure code is ignored, so state stays at StateLogin and SLSDK gets no result.
     */
    public final void onFailure(final int code) {
    }
    
    public final void onSuccess(final JSONObject result) {
        try {
            // getString throws if userToken is missing. The catch then skips everything below,
            // leaving state and SLSDK untouched.
            final String userToken = result.getString("userToken");
            // Set before onLoginResult, so isLogined already returns true for any code reached
            // from that callback.
            this.sdk.state = LoginState.StateLogined;
            final Map loginParams = new HashMap();
            loginParams.put("userToken", userToken);
            Log.d("Register", "setLogin:" + SLSDK.channelName);
            // This fixed extra entry is sent with every login result.
            loginParams.put("manling", "manling");
            if (SLSDK.isPermission && SLSDK.isContainTouTiao) {
                EventUtils.setLogin(SLSDK.channelName, true);
            }
            SLSDK.getInstance().onLoginResult(loginParams);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
