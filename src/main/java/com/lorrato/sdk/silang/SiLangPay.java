/*
 * Pay plugin that ignores its activity, reports every method as supported and hands pay straight
 * to SiLangSDK.pay.
 */
package com.lorrato.sdk.silang;

import android.app.Activity;

import com.lorrato.sdk.SLPay;
import com.lorrato.sdk.SLPayParams;

public class SiLangPay implements SLPay {
	public SiLangPay(Activity activity) {
	}

	public boolean isSupportMethod(String method) {
		return true;
	}

	public void pay(SLPayParams params) {
		SiLangSDK.getInstance().pay(params);
	}
}
