/*
 * Forwards the game's user calls one to one to the USLUser singleton, adding no state or checks;
 * unlike SLGamePay, none of these calls is mirrored to SLDataReport here.
 */
package com.lorrato;

import com.lorrato.sdk.SLUserExtraData;
import com.lorrato.sdk.plugin.USLUser;

/**
 * The SL user calls as the game sees them; each is handed to USLUser.
 */
public class SLGameUser {
	private static SLGameUser instance;

	private SLGameUser() {
	}

	public static SLGameUser getInstance() {
		if (instance == null) {
			instance = new SLGameUser();
		}
		return instance;
	}

	/**
	 * Returns USLUser's answer for the named method unchanged.
	 */
	public boolean isSupport(String method) {
		return USLUser.getInstance().isSupport(method);
	}

	public void login() {
		USLUser.getInstance().login();
	}

	public void loginResponse(String response) {
		USLUser.getInstance().loginResponse(response);
	}

	public void switchLogin() {
		USLUser.getInstance().switchLogin();
	}

	public void logout() {
		USLUser.getInstance().logout();
	}

	public void submitExtraData(SLUserExtraData extraData) {
		USLUser.getInstance().submitExtraData(extraData);
	}

	public void exit() {
		USLUser.getInstance().exit();
	}
}
