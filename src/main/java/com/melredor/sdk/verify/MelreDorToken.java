package com.melredor.sdk.verify;

/**
 * The game's login token; a missing or empty token is a failed login.
 */
public class MelreDorToken {
	private final String token;

	public MelreDorToken(String token) {
		this.token = token;
	}

	/**
	 * True for any non-empty token, even one of only spaces.
	 */
	public boolean isSuc() {
		return token != null && token.length() > 0;
	}

	public String getToken() {
		return token;
	}
}
