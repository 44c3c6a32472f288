// Stand-in for the SiLang account SDK's sign-in entry (a sign-in service, not rebuilt here).
// Each Login signs the player in at once: on the main thread, onSuccess({"userToken": <fresh token>}).
package com.silang.account;

import android.app.Activity;
import android.util.Log;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MelreDor {
    private static MelreDor instance;

    public static MelreDor getInstance() {
        if (instance == null) {
            instance = new MelreDor();
        }
        return instance;
    }

    public void Login(Activity activity, final OnLoginListener listener) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    JSONObject result = new JSONObject();
                    result.put("userToken", UUID.randomUUID().toString());
                    Log.d("MelreDor", "Login: " + result);
                    listener.onSuccess(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
