package com.lorrato.sdk;

/**
 * A user plugin that supports nothing and does nothing; channel plugins override what they
 * offer.
 */
public abstract class SLUserAdapter implements SLUser {
	/**
	 * Claims no method; a subclass that adds one should also answer true for its name here.
	 */
	public boolean isSupportMethod(String method) {
		return false;
	}

	public void login() {
	}

	public void loginCustom(String customData) {
	}

	public void loginResponse(String response) {
	}

	public void logout() {
	}

	public void switchLogin() {
	}

	public void exit() {
	}

	public void submitExtraData(SLUserExtraData extraData) {
	}

	public void customExtraData(String extraDataJson) {
	}

	public void postGiftCode(String code) {
	}

	public void showAccountCenter() {
	}
}
