// Stand-in for the Appgame collect SDK.
package com.appgame.collect.constant;

public enum AppgameCollectAction {
	INSTALL, LAUNCH, REGISTER, LOGIN, LEVEL_UP, PAY
}
