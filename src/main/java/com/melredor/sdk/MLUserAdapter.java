package com.melredor.sdk;

/**
 * An ML user plugin that supports nothing and does nothing; plugins override what they offer.
 */
public abstract class MLUserAdapter {
	/**
	 * The base answers false for every name, including null.
	 */
	public boolean isSupportMethod(String methodName) {
		return false;
	}

	public void login() {
	}

	public void logout() {
	}

	public void switchLogin() {
	}

	public void exit() {
	}

	public void submitExtraData(MLUserExtraData extraData) {
	}
}
