// Stand-in for the Master SDK.
package com.master.contacts;

public enum MasterGameAction {
	CREATE_ROLE, ENTER_SERVER, LOGIN, LEVEL_UP
}
