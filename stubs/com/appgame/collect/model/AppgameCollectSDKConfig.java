// Stand-in for the Appgame collect SDK.
package com.appgame.collect.model;

public class AppgameCollectSDKConfig {
	private String platformName;

	public String getPlatformName() { return platformName; }
	public void setPlatformName(String platformName) { this.platformName = platformName; }
}
