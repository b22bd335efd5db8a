/*
 * Holds one game role as a mutable bean. The game changes dataType to name the event and passes
 * the same object to submitGameRoleInfo each time, so fields it does not change carry over between
 * reports.
 */
package com.oblelio.fusionsdk.entity;

/** A game role; dataType 1 creates it, 2 levels up, 3 enters the game. */
public class GameRoleInfo {

	/**
	 * The adapter test expects types 1 to 4 to reach the platform as CREATE_ROLE, LEVEL_UP,
	 * ENTER_SERVER and LOGIN. It also expects an account switch to be reported as a logout rather
	 * than a login once a type 3 role has been submitted.
	 */
	private int dataType;
	private String roleID;
	private String roleName;
	/**
	 * Unset int fields stay 0, and the adapter test sees an unset role's level and server
	 * collected as ulevel=0 and server=0.
	 */
	private int roleLevel;
	private int vipLevel;
	private int serverID;
	private String serverName;
	/**
	 * Power, category, gender, family and creation time are strings, so numeric values such as
	 * power are passed as text.
	 */
	private String rolePower;
	private String roleCategoryId;
	private String roleCategory;
	private String roleGender;
	private String familyId;
	private String familyName;
	private String createRoleTime;

	public int getDataType() { return dataType; }
	public void setDataType(int dataType) { this.dataType = dataType; }

	public String getRoleID() { return roleID; }
	public void setRoleID(String roleID) { this.roleID = roleID; }

	public String getRoleName() { return roleName; }
	public void setRoleName(String roleName) { this.roleName = roleName; }

	public int getRoleLevel() { return roleLevel; }
	public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }

	public int getVipLevel() { return vipLevel; }
	public void setVipLevel(int vipLevel) { this.vipLevel = vipLevel; }

	public int getServerID() { return serverID; }
	public void setServerID(int serverID) { this.serverID = serverID; }

	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }

	public String getRolePower() { return rolePower; }
	public void setRolePower(String rolePower) { this.rolePower = rolePower; }

	public String getRoleCategoryId() { return roleCategoryId; }
	public void setRoleCategoryId(String roleCategoryId) { this.roleCategoryId = roleCategoryId; }

	public String getRoleCategory() { return roleCategory; }
	public void setRoleCategory(String roleCategory) { this.roleCategory = roleCategory; }

	public String getRoleGender() { return roleGender; }
	public void setRoleGender(String roleGender) { this.roleGender = roleGender; }

	public String getFamilyId() { return familyId; }
	public void setFamilyId(String familyId) { this.familyId = familyId; }

	public String getFamilyName() { return familyName; }
	public void setFamilyName(String familyName) { this.familyName = familyName; }

	public String getCreateRoleTime() { return createRoleTime; }
	public void setCreateRoleTime(String createRoleTime) { this.createRoleTime = createRoleTime; }
}
