/*
 * Configures the master SDK when the process starts, before any activity runs, for landscape
 * layout with its log and toast output turned off.
 */
package com.oblelio.fusionsdk.adapter;

import com.lib.master.sdk.MasterApplication;
import com.lib.master.sdk.MasterSDK;
import com.master.model.MasterConfig;

public class SDKrenwanApplication extends MasterApplication {

	@Override
	public void onCreate() {
		super.onCreate();

		MasterConfig config = new MasterConfig();
		config.setLandscape(true); // 是否横屏
		config.setDebug(false); // log及toast总开关
		MasterSDK.getInstance().initApplication(this, config);

	}

}
