// Stand-in for the Master SDK.
package com.master.model.user;

public class MasterGotUserInfo {
	private final String userId;
	private final String userName;
	private final String accessToken;

	public MasterGotUserInfo(String userId, String userName, String accessToken) {
		this.userId = userId;
		this.userName = userName;
		this.accessToken = accessToken;
	}

	public String getUserId() { return userId; }
	public String getUserName() { return userName; }
	public String getAccessToken() { return accessToken; }
}
