package com.lorrato.sdk.verify;

import java.util.Map;

/**
 * 登录鉴权结果; the no-argument form is a failed check. Of the server's data the game reads only
 * the token.
 */
public class SLGameToken {
	private final boolean suc;
	private String token;

	/**
	 * token stays null here, so check isSuc before getToken.
	 */
	public SLGameToken() {
		this.suc = false;
	}

	public SLGameToken(String userID, String sdkUserID, String token, String extension, int realNameFlag,
			int guestFlag, Map<String, String> extData) {
		this.suc = true;
		this.token = token;
	}

	public boolean isSuc() {
		return suc;
	}

	public String getToken() {
		return token;
	}
}
