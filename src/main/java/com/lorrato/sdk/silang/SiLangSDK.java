/*
 * Singleton that tracks the account SDK's login state. initSDK sets StateInited and registers
 * activity callbacks. login sets StateLogin until SiLangLoginListener sets StateLogined, and
 * logout or switchLogin drop back to StateInited. EventUtils analytics calls are made only when
 * SLSDK.isPermission and SLSDK.isContainTouTiao are both true.
 */
package com.lorrato.sdk.silang;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.silang.account.MelreDor;
import com.lorrato.sdk.SLPayParams;
import com.lorrato.sdk.SLSDK;
import com.lorrato.sdk.SLSDKParams;
import com.ss.android.common.lib.EventUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SiLangSDK {
	static boolean firstResume = true;
	private static SiLangSDK instance;
	private Activity activity;
	LoginState state;
	private final String tag = "SiLSDK";

	private SiLangSDK() {
		state = LoginState.StateDefault;
	}

	public void exit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(SLSDK
				.getInstance().getContext());
		builder.setTitle("退出确认");
		builder.setMessage("现在还早，要不要再玩一会？");
		builder.setCancelable(true);
		// The positive button keeps the app running; only the neutral button exits, through
		// ExitConfirmListener.
		builder.setPositiveButton("好吧", new ExitCancelListener(this));
		builder.setNeutralButton("一会再玩", new ExitConfirmListener(this));
		builder.show();
	}

	public static SiLangSDK getInstance() {
		if (instance == null) {
			instance = new SiLangSDK();
		}
		return instance;
	}

	public void initSDK(Activity activity, SLSDKParams params) {
		this.activity = activity;
		SLSDK.getInstance().setActivityCallback(
				new SiLangActivityCallback(this));
		state = LoginState.StateInited;
		// Reports code 1 with "init success" to SLSDK after state has been set.
		SLSDK.getInstance().onResult(1, "init success");
	}

	public boolean isInited() {
		// Compares ordinals, so StateInited, StateLogin and StateLogined all count as inited,
		// including while a login is still pending.
		return state.ordinal() >= LoginState.StateInited.ordinal();
	}

	public boolean isLogined() {
		return state.ordinal() >= LoginState.StateLogined.ordinal();
	}

	public void login() {
		state = LoginState.StateLogin;
		// Relies on the activity saved by initSDK, so initSDK must run first.
		MelreDor.getInstance().Login(activity, new SiLangLoginListener(this));
	}

	public void loginResponse(String response) {
		try {
			Log.d("Register", "Register:" + SLSDK.channelName);
			if (SLSDK.isPermission && SLSDK.isContainTouTiao) {
				JSONObject jsonObject = new JSONObject(response);
				// optInt returns 0 when regFlag is absent, so only an explicit 1 records a
				// registration. Non-JSON input throws, and the exception is printed.
				int regFlag = jsonObject.optInt("regFlag");
				Log.d("Register", "Register:" + regFlag);
				if (regFlag == 1) {
					EventUtils.setRegister(SLSDK.channelName, true);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void logout() {
		// Only a completed login triggers onLogout. A pending or absent login leaves state
		// unchanged.
		if (isLogined()) {
			state = LoginState.StateInited;
			SLSDK.getInstance().onLogout();
		}
	}

	public void pay(SLPayParams params) {
		Log.e(tag, "pay");
		// Only records analytics events; nothing here starts a payment. The amount passed is
		// getPrice() divided by 100.
		if (SLSDK.isPermission && SLSDK.isContainTouTiao) {
			EventUtils.setAccessAcount("zhifubao", true);
			EventUtils.setPurchase("zhifibao", params.getProductName(),
					params.getProductId(), params.getBuyNum(), "zhifubao",
					params.getProductName(), true, params.getPrice() / 100);
		}
	}

	public void switchLogin() {
		// Resets state only; SLSDK gets no callback.
		state = LoginState.StateInited;
	}
}
