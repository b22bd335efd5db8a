// Stand-in for the Master SDK.
package com.master.model;

public class MasterConfig {
	private boolean landscape;
	private boolean debug;

	public void setLandscape(boolean landscape) { this.landscape = landscape; }
	public void setDebug(boolean debug) { this.debug = debug; }
}
