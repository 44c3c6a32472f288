/*
 * Click handler for the exit dialog's "一会再玩" button. It finishes the SDK context activity, then
 * ends the whole process with System.exit(0).
 */
package com.lorrato.sdk.silang;

import android.content.DialogInterface;

import com.lorrato.sdk.SLSDK;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final SiLangSDK sdk;
    
    ExitConfirmListener(final SiLangSDK sdk) {
        this.sdk = sdk;
    }
    
    public final void onClick(final DialogInterface dialog, final int which) {
        SLSDK.getInstance().getContext().finish();
        System.exit(0);
    }
}
