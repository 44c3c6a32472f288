/*
 * Dialog button handler that dismisses the dialog, finishes the SDK's activity, then terminates
 * the whole process with status 0.
 */
package com.lorrato.sdk;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener{
	final SLSDK sdk;

	ExitClickListener(SLSDK sdk){
		this.sdk = sdk;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which){
		dialog.dismiss();
		this.sdk.activity.finish();
		System.exit(0);
	}
}
