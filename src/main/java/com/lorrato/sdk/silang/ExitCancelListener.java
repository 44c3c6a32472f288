/*
 * Click handler for the exit dialog's "好吧" button. It does nothing, so the dialog closes and the
 * app keeps running.
 */
package com.lorrato.sdk.silang;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {
    final SiLangSDK sdk;
    
    ExitCancelListener(final SiLangSDK sdk) {
        this.sdk = sdk;
    }
    
    public final void onClick(final DialogInterface dialog, final int which) {
    }
}
