/*
 * Declares the calls a user plugin answers; SLUserAdapter gives each a no-op body, which
 * SLSimpleDefaultUser and channel plugins override.
 */
package com.lorrato.sdk;

/**
 * 用户插件接口定义
 */
public interface SLUser extends SLPlugin {
	public void login();

	public void loginCustom(String customData);

	public void loginResponse(String response);

	public void logout();

	public void switchLogin();

	public void exit();

	public void submitExtraData(SLUserExtraData extraData);

	public void customExtraData(String extraDataJson);

	public void postGiftCode(String code);

	public void showAccountCenter();
}
