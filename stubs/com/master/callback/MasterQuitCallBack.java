// Stand-in for the Master SDK.
package com.master.callback;

public interface MasterQuitCallBack {
	void quit();

	void cancel();
}
