// Stand-in for the Master SDK: logins make a new local user; payments stay unpaid.
package com.lib.master.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.master.callback.MasterCallBack;
import com.master.callback.MasterQuitCallBack;
import com.master.contacts.MSPlatform;
import com.master.contacts.MasterGameAction;
import com.master.model.MasterConfig;
import com.master.model.MasterErrorInfo;
import com.master.model.pay.MasterCpPayInfo;
import com.master.model.user.MasterGotUserInfo;
import com.master.model.user.MasterPlatformSubUserInfo;

import java.util.UUID;

public class MasterSDK {

	public static final String TAG = "MasterSDK";

	private static MasterSDK instance = new MasterSDK();

	private int users;
	private MasterGotUserInfo user;
	private MasterCallBack<MasterGotUserInfo> switchAccountListener;
	// The app's MASTER_CHANNEL meta-data. A test may set it, make the next answer fail with
	// nextError (quit cancels), show a platform quit UI, or let doPayBySDK pay.
	public String channel;
	public int nextError;
	public boolean platformQuitUI, paying;

	public static MasterSDK getInstance() {
		return instance;
	}

	/** Each application starts with a fresh SDK. */
	public void initApplication(Application application, MasterConfig config) {
		instance = new MasterSDK();
		try {
			instance.channel = application.getPackageManager().getApplicationInfo(
					application.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("MASTER_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			log("no channel", e);
		}
	}

	/** Plays the user switching account in the platform's float view. */
	public void switchAccount() {
		signIn(switchAccountListener, "user");
	}

	public String getChannelName() {
		return channel;
	}

	public void setFloatViewSwitchAccountListener(Activity activity,
			MasterCallBack<MasterGotUserInfo> listener) {
		switchAccountListener = listener;
	}

	public void login(Activity activity, MasterCallBack<MasterGotUserInfo> callBack) {
		signIn(callBack, "user");
	}

	public void login2(Activity activity, MSPlatform platform,
			MasterCallBack<MasterGotUserInfo> callBack) {
		signIn(callBack, platform.name().toLowerCase());
	}

	public void logout(Activity activity, MasterCallBack<Object> callBack) {
		user = null;
		if (!failed(callBack)) {
			callBack.onSuccess(null);
		}
	}

	public void doPayBySDK(Activity activity, MasterCpPayInfo payInfo,
			MasterCallBack<Bundle> callBack) {
		log("doPayBySDK", payInfo);
		if (failed(callBack)) {
			return;
		}
		if (user == null) {
			callBack.onFailed(new MasterErrorInfo(-100100, "not logged in"));
		} else if (!paying) {
			callBack.onFailed(new MasterErrorInfo(-100200, "not paid"));
		} else {
			callBack.onSuccess(new Bundle());
		}
	}

	public void submitUserInfo(Activity activity, MasterGameAction action,
			MasterPlatformSubUserInfo info) {
		log("submitUserInfo " + action, info);
	}

	public boolean hadPlatformQuitUI() {
		return platformQuitUI;
	}

	public void quit(Activity activity, MasterQuitCallBack callBack) {
		if (nextError != 0) {
			nextError = 0;
			callBack.cancel();
		} else {
			callBack.quit();
		}
	}

	public void destroySDK(Activity activity) {
		log("destroySDK", activity);
	}

	public void initGameActivity(Activity activity) { log("initGameActivity", activity); }
	public void onCreate(Activity activity) { log("onCreate", activity); }
	public void onStart(Activity activity) { log("onStart", activity); }
	public void onResume(Activity activity) { log("onResume", activity); }
	public void onPause(Activity activity) { log("onPause", activity); }
	public void onStop(Activity activity) { log("onStop", activity); }
	public void onRestart(Activity activity) { log("onRestart", activity); }
	public void onDestroy(Activity activity) { log("onDestroy", activity); }
	public void onNewIntent(Activity activity, Intent intent) { log("onNewIntent", intent); }
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		log("onActivityResult", requestCode);
	}
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
		log("onConfigurationChanged", newConfig.orientation);
	}
	public void onSaveInstanceState(Activity activity, Bundle outState) {
		log("onSaveInstanceState", outState);
	}

	private static void log(String call, Object value) {
		Log.i(TAG, call + " " + value);
	}

	private boolean failed(MasterCallBack<?> callBack) {
		if (nextError == 0) {
			return false;
		}
		int code = nextError;
		nextError = 0;
		callBack.onFailed(new MasterErrorInfo(code, "error " + code));
		return true;
	}

	private void signIn(MasterCallBack<MasterGotUserInfo> callBack, String platform) {
		if (failed(callBack)) {
			return;
		}
		users++;
		user = new MasterGotUserInfo(platform + "-" + users, platform + " player " + users,
				UUID.randomUUID().toString());
		callBack.onSuccess(user);
	}
}
