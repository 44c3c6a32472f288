// Stand-in for the SiLang account SDK's login callback (outside code that can't be had here).
package com.silang.account;

import org.json.JSONObject;

public interface OnLoginListener {
    void onSuccess(JSONObject result);

    void onFailure(int code);
}
