// Stand-in for the Appgame collect SDK.
package com.appgame.collect.exception;

public class AppgameException extends Exception {
	public AppgameException(String message) {
		super(message);
	}
}
