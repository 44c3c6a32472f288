/*
 * Holds a game role's details for submitExtraData: typed getters for the data type, server, role
 * and money, plus a free-form map filled through setParam.
 */
package com.melredor.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏角色数据: either the typed fields or a map of named values set with setParam.
 */
public class MLUserExtraData {
	private int dataType;
	private String serverID;
	private String serverName;
	private String roleID;
	private String roleName;
	private String roleLevel;
	private String roleCTime;
	private int moneyNum;
	private final Map<String, Object> mapUserExtraData = new HashMap<String, Object>();

	public int getDataType() {
		return dataType;
	}

	public String getServerID() {
		return serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public String getRoleID() {
		return roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getRoleCTime() {
		return roleCTime;
	}

	public int getMoneyNum() {
		return moneyNum;
	}

	public void setParam(String key, Object value) {
		// A repeated key replaces the earlier value; HashMap also accepts a null key or value.
		mapUserExtraData.put(key, value);
	}

	public Map<String, Object> getMapUserExtraData() {
		// Returns the internal map itself, not a copy, so a caller's changes to it show up in this
		// object.
		return mapUserExtraData;
	}
}
