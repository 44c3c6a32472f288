/*
 * Shows the SDK's shared login-verification loading dialog. It creates the dialog only once,
 * stores it on the SDK, and reuses it on later runs.
 */
package com.lorrato.sdk;

import android.content.res.Resources;

import com.lorrato.sdk.utils.LoadingDialog;
import com.lorrato.sdk.utils.ResourceHelper;

//显示登录验证界面
final class ShowLoadingRunnable implements Runnable{
	final LoadingController controller;

	ShowLoadingRunnable(LoadingController loadingController){
		this.controller = loadingController;
	}

	@Override
	public final void run() {
		String verifyHint;
		try
		{
			verifyHint = this.controller.sdk.activity.getResources().getString(ResourceHelper.getIdentifier(this.controller.sdk.activity, "R.string.ml_login_verify"));
		} catch (Resources.NotFoundException e){
			e.printStackTrace();
			// When the string resource is missing, locales whose language ends in "en" get a fixed
			// key-like text, and all others get a Chinese hint.
			verifyHint = this.controller.sdk.activity.getResources().getConfiguration().locale.getLanguage().endsWith("en") ? "login_verify" : "登录验证中";
		}
		// Nothing is shown once the context activity is finishing. Any exception from creating or
		// showing the dialog is swallowed.
		if(!SLSDK.getInstance().getContext().isFinishing()){
			try{
				if(this.controller.sdk.loadingDialog == null){
					this.controller.sdk.loadingDialog = LoadingDialog.createLoadingDialog(SLSDK.getInstance().getContext(), verifyHint);
				}
				// The isShowing check keeps repeated runs from calling show on a dialog that is
				// already visible.
				if(!this.controller.sdk.loadingDialog.isShowing()){
					this.controller.sdk.loadingDialog.show();
				}
			}catch(Exception e){
			}
		}
	}
}
