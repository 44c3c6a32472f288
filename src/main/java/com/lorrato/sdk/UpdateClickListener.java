/*
 * Dialog button handler that dismisses the dialog, then passes its stored update URL to the SDK's
 * updateHelper.goUpdatePackage.
 */
package com.lorrato.sdk;

import android.content.DialogInterface;

final class UpdateClickListener implements DialogInterface.OnClickListener{
	final SLSDK sdk;
	private final String updateUrl;

	UpdateClickListener(SLSDK sdk, String url){
		this.sdk = sdk;
		this.updateUrl = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which){
		dialog.dismiss();
		this.sdk.updateHelper.goUpdatePackage(this.updateUrl);
	}
}
