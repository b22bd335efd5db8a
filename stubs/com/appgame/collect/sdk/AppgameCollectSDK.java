// Stand-in for the Appgame collect SDK.
package com.appgame.collect.sdk;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.appgame.collect.constant.AppgameCollectAction;
import com.appgame.collect.exception.AppgameException;
import com.appgame.collect.model.AppgameCollectSDKConfig;

public class AppgameCollectSDK {

	public static final String TAG = "AppgameCollect";

	private static final AppgameCollectSDK INSTANCE = new AppgameCollectSDK();

	private AppgameCollectSDKConfig config;

	public static AppgameCollectSDK getInstance() {
		return INSTANCE;
	}

	public void initSDK(Context context, AppgameCollectSDKConfig config) {
		this.config = config;
	}

	public void collectData(Context context, AppgameCollectAction action, Bundle extBundle)
			throws AppgameException {
		if (config == null) {
			throw new AppgameException("collectData before initSDK");
		}
		Log.i(TAG, action + " " + config.getPlatformName() + " " + extBundle);
	}
}
