/*
 * Lazily created singleton that forwards user and pay events to the data reporting plugin loaded
 * by init. Before init runs, or if the factory returns null, every forwarding method does nothing
 * and isSupport returns false. This lets callers such as USLUser call it unconditionally.
 */
package com.lorrato.sdk.plugin;

import com.lorrato.sdk.SLDataReporting;
import com.lorrato.sdk.SLPayParams;
import com.lorrato.sdk.SLPluginFactory;
import com.lorrato.sdk.SLUserExtraData;

public class SLDataReport {
	private static SLDataReport instance;
	private SLDataReporting reporting;

	public static SLDataReport getInstance() {
		if (instance == null) {
			instance = new SLDataReport();
		}
		return instance;
	}

	protected SLDataReport() {
	}

	public void customExtraData(String extraDataJson) {
		if (reporting != null) {
			reporting.customExtraData(extraDataJson);
		}
	}

	public void exit() {
		if (reporting != null) {
			reporting.exit();
		}
	}

	/**
	 * Must run before any other method has an effect. Calling it again replaces the plugin with
	 * whatever the factory returns.
	 */
	public void init() {
		reporting = (SLDataReporting) SLPluginFactory.getInstance()
				.initPlugin(SLDataReporting.PLUGIN_TYPE);
	}

	/**
	 * Callers such as USLUser check this before forwarding, so an unsupported method is never sent
	 * to the plugin.
	 */
	public boolean isSupport(String method) {
		return reporting == null ? false : reporting.isSupportMethod(method);
	}

	public void login() {
		if (reporting != null) {
			reporting.login();
		}
	}

	public void loginResponse(String loginResToken) {
		if (reporting != null) {
			reporting.loginResponse(loginResToken);
		}
	}

	public void logout() {
		if (reporting != null) {
			reporting.logout();
		}
	}

	public void pay(SLPayParams params) {
		if (reporting != null) {
			reporting.pay(params);
		}
	}

	public void submitExtraData(SLUserExtraData data) {
		if (reporting != null) {
			reporting.submitExtraData(data);
		}
	}

	public void switchLogin() {
		if (reporting != null) {
			reporting.switchLogin();
		}
	}
}
