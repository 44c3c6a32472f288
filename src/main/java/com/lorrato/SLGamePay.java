package com.lorrato;

import android.app.Activity;

import com.lorrato.sdk.SLPayParams;
import com.lorrato.sdk.plugin.SLDataReport;
import com.lorrato.sdk.plugin.USLPay;

/**
 * The SL pay call as the game sees it; like USLUser's calls, it is mirrored to SLDataReport when
 * that supports "pay".
 */
public class SLGamePay extends USLPay {
	private static SLGamePay instance;

	private SLGamePay() {
	}

	public static SLGamePay getInstance() {
		if (instance == null) {
			instance = new SLGamePay();
		}
		return instance;
	}

	/**
	 * The pay plugin is called first; the data report gets the same params only when it declares
	 * support for "pay".
	 */
	public void pay(Activity activity, SLPayParams params) {
		pay(params);
		if (SLDataReport.getInstance().isSupport("pay")) {
			SLDataReport.getInstance().pay(params);
		}
	}
}
