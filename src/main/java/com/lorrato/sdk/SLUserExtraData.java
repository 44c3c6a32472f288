/*
 * Holds role data the game submits through SLGameUser.submitExtraData to USLUser; only dataType
 * and roleID can be read back here, the other fields are write-only, and no setter checks its
 * value.
 */
package com.lorrato.sdk;

/**
 * 游戏角色数据; dataType: 2 创建角色, 3 进入游戏, 4 角色升级
 */
public class SLUserExtraData {
	private int dataType;
	private String serverID;
	private String serverName;
	private String roleID;
	private String roleName;
	/**
	 * Level and creation time are kept as strings while moneyNum is an int, so callers format them
	 * as text.
	 */
	private String roleLevel;
	private String roleCTime;
	private int moneyNum;

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleCTime(String roleCTime) {
		this.roleCTime = roleCTime;
	}

	public void setMoneyNum(int moneyNum) {
		this.moneyNum = moneyNum;
	}
}
