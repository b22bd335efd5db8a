package com.oblelio.fusionsdk.entity;

import java.util.Map;

/** A logged-in user: the id, and the values the game's server checks. */
public class ApiLoginAccount {

	private final String userId;
	private final Map<String, String> map;

	public ApiLoginAccount(String userId, Map<String, String> map) {
		this.userId = userId;
		this.map = map;
	}

	public String getUserId() {
		return userId;
	}

	public Map<String, String> getMap() {
		return map;
	}
}
