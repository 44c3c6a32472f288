/*
 * Handler that turns SDK messages into dialogs: what 30 calls customDialog with the code and the
 * text, 32 with the text only, and any other code is ignored.
 */
package com.lorrato.sdk;

import android.os.Handler;
import android.os.Message;

final class SDKMessageHandler extends Handler {
	   final SLSDK sdk;

	   SDKMessageHandler(SLSDK sdk) {
		    this.sdk = sdk;
	   }       

	   @Override
	   public final void handleMessage(Message msg) {
		    switch(msg.what) {
		    case 30:
		    	 this.sdk.customDialog(msg.what, msg.obj.toString());
		    	 break;
		    case 32:
		    	 this.sdk.customDialog(msg.obj.toString());
		    	 break;
		    }
	   }
}
