package com.lorrato.sdk.log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One log entry, stamped with the time it was made.
 */
public class ULog {
	private final String level;
	private final String tag;
	private final String msg;
	private final long time;

	public ULog(String level, String tag, String msg) {
		this.level = level;
		this.tag = tag;
		this.msg = msg;
		// Stamped when the entry is made, not when toJSON runs.
		this.time = System.currentTimeMillis();
	}

	/**
	 * The entry as a JSON object's text: {"level":..,"tag":..,"msg":..,"time":..}.
	 */
	public String toJSON() {
		try {
			// A null level, tag or msg drops that key from the text rather than writing null.
			return new JSONObject().put("level", level).put("tag", tag).put("msg", msg).put("time", time).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
