package com.lorrato.sdk.impl;

import android.widget.Toast;

import com.lorrato.sdk.SLSDK;
import com.lorrato.sdk.SLUserAdapter;

/**
 * Placeholder user plugin: it signs nobody in, it only shows a toast for each call, and it
 * accepts every method name.
 */
public class SLSimpleDefaultUser extends SLUserAdapter {
	/**
	 * Says yes to every name, so callers that ask first always reach these toasts or the adapter's
	 * empty bodies.
	 */
	public boolean isSupportMethod(String method) {
		return true;
	}

	public void login() {
		tip("登录");
	}

	public void switchLogin() {
		tip("切换帐号");
	}

	public void logout() {
		tip("注销");
	}

	public void exit() {
		tip("退出");
	}

	private void tip(String name) {
		Toast.makeText(SLSDK.getInstance().getContext(),
				"调用[" + name + "接口]接口成功，还需要经过打包工具来打出最终的渠道包", Toast.LENGTH_LONG).show();
	}
}
