package com.lorrato.sdk;

/**
 * 插件基础接口
 */
public interface SLPlugin {
	/**
	 * 是否支持某个方法
	 */
	public boolean isSupportMethod(String method);
}
