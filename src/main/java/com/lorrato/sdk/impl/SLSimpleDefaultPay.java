/*
 * Fallback pay plugin that reports every method as supported. On pay, it only shows a long toast
 * with a fixed message on the SDK context and never reads params.
 */
package com.lorrato.sdk.impl;

import android.widget.Toast;

import com.lorrato.sdk.SLPay;
import com.lorrato.sdk.SLPayParams;
import com.lorrato.sdk.SLSDK;

public class SLSimpleDefaultPay implements SLPay {
	public boolean isSupportMethod(String method) {
		return true;
	}

	public void pay(SLPayParams params) {
		Toast
				.makeText(
						SLSDK.getInstance().getContext(),
						"调用[支付接口]接口成功，PayParams中的参数，除了extension，其他的请都赋值，最后还需要经过打包工具来打出最终的渠道包",
						Toast.LENGTH_LONG).show();
	}
}
