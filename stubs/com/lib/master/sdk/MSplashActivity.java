// Stand-in for the Master SDK.
package com.lib.master.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class MSplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onSplashBefore(this, savedInstanceState);
		onSplashFinish();
	}

	protected abstract void onSplashBefore(Context context, Bundle savedInstanceState);

	public abstract void onSplashFinish();
}
