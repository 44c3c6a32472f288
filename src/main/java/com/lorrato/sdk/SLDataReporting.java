/*
 * Declares the calls a data report plugin receives, mirroring the user and pay events; its type 7
 * is the key SLPluginFactory reads from sl_plugin.properties.
 */
package com.lorrato.sdk;

/**
 * 数据上报插件接口定义
 */
public interface SLDataReporting extends SLPlugin {
	public static final int PLUGIN_TYPE = 7;

	public void login();

	public void loginResponse(String loginResToken);

	public void logout();

	public void switchLogin();

	public void exit();

	public void pay(SLPayParams params);

	public void submitExtraData(SLUserExtraData data);

	public void customExtraData(String extraDataJson);
}
