// Stand-in for the Master SDK.
package com.master.callback;

import com.master.model.MasterErrorInfo;

public interface MasterCallBack<T> {
	void onSuccess(T t);

	void onFailed(MasterErrorInfo errorInfo);
}
