/*
 * Holds one purchase's data as the game sets it; SLGamePay.pay passes the object to the pay plugin
 * and, where supported, to SLDataReport. Only some fields have getters, so the others are
 * write-only from this class.
 */
package com.lorrato.sdk;

/**
 * 支付参数
 */
public class SLPayParams {
	/**
	 * No setter checks or converts its value: unset strings stay null and unset numbers stay 0,
	 * e.g. a buyNum never set reads back as 0.
	 */
	private String productId;
	private String productName;
	private String productDesc;
	private int price;
	private int ratio;
	private int buyNum;
	private int coinNum;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private int roleLevel;
	private String vip;
	private String payNotifyUrl;
	private String extension;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setPayNotifyUrl(String payNotifyUrl) {
		this.payNotifyUrl = payNotifyUrl;
	}

	/** The order ID of this payment (see SLMLSDK.pay). */
	public String getExtension() {
		return extension;
	}

	/**
	 * Overwrites any earlier extension; getExtension returns exactly this string.
	 */
	public void setExtension(String extension) {
		this.extension = extension;
	}
}
