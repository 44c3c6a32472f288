/*
 * Passes Handler messages to MLSDK's customDialog overloads, picking the overload by the message's
 * what code and passing the text of obj.
 */
package com.melredor.sdk;

import android.os.Handler;
import android.os.Message;

final class MLSDKMessageHandler extends Handler {

    final MLSDK mlSdk;

    MLSDKMessageHandler(MLSDK mlSdk) {
        this.mlSdk = mlSdk;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Other codes are ignored, and both handled codes call toString on obj, so obj must not be
        // null.
        switch (msg.what) {

            case 30:
                mlSdk.customDialog(msg.what,msg.obj.toString());

                break;

            case 32:
                mlSdk.customDialog(msg.obj.toString());
                break;
        }
    }
}
