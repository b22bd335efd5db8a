// Stand-in for the Master SDK.
package com.master.contacts;

public enum MSPlatform {
	QQ, WX
}
