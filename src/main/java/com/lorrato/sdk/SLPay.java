/*
 * Payment plugin contract with plugin type 2 and one pay entry point.
 */
package com.lorrato.sdk;

/**
 * 充值接口定义
 */
public interface SLPay extends SLPlugin {
	public final static int PLUGIN_TYPE = 2;
	
	/**
	 * 调用支付接口
	 */
	public void pay(SLPayParams params);
}
