/*
 * Splits channel integration into two directions: the game calls the abstract operations and
 * forwards its Activity lifecycle, and a subclass reports results back through the protected
 * after* methods. Each after* method logs through JyLog and then calls the matching Listener
 * method. The single listener field links the two directions, so setListener must run before any
 * call that can lead to a report.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.util.JyLog;

import org.json.JSONObject;

/** A channel adapter: its reports go to the game's Listener. */
public abstract class BaseAdapter {

	/**
	 * Each callback is reached from exactly one after* method below, and onLoginFailed receives
	 * the code and message unchanged.
	 */
	public interface Listener {
		void onInit();
		void onLogin(ApiLoginAccount account);
		void onLoginFailed(int code, String msg);
		void onLogout();
		void onExit();
	}

	private Listener listener;

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public abstract void initSDK(Activity activity);
	public abstract void login(Activity activity, String gameServerParams);
	public abstract void logout(Activity activity);
	public abstract void pay(Activity activity, FsOrderInfo orderInfo,
			GameRoleInfo gameInfo, JSONObject extraParams);
	public abstract void submitGameRoleInfo(Activity activity, GameRoleInfo gameRole);
	public abstract void showFloatView(Activity activity, boolean isShow);
	public abstract boolean isShowExitDialog();
	public abstract void exit(Activity activity);

	/**
	 * Lifecycle hooks default to no-ops, so a host can forward every event and a subclass
	 * overrides only those it uses.
	 */
	public void onStart(Activity activity) {}
	public void onResume(Activity activity) {}
	public void onPause(Activity activity) {}
	public void onStop(Activity activity) {}
	public void onRestart(Activity activity) {}
	public void onDestroy(Activity activity) {}
	public void onNewIntent(Intent intent) {}
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
	public void onConfigurationChanged(Configuration newConfig) {}
	public void onSaveInstanceState(Bundle outState) {}

	/**
	 * listener is dereferenced without a null check here and in every after* method, so a report
	 * made before setListener throws NullPointerException.
	 */
	protected void afterInitSDK() {
		JyLog.i("afterInitSDK");
		listener.onInit();
	}

	/**
	 * account must be non-null, since its user id is read for the log line before the listener is
	 * called.
	 */
	protected void afterLoginSDK(ApiLoginAccount account) {
		JyLog.i("afterLoginSDK " + account.getUserId());
		listener.onLogin(account);
	}

	protected void afterLoginSDKFailed(int code, String msg) {
		JyLog.i("afterLoginSDKFailed " + code + " " + msg);
		listener.onLoginFailed(code, msg);
	}

	protected void afterLogoutSDK() {
		JyLog.i("afterLogoutSDK");
		listener.onLogout();
	}

	protected void afterExitSDK() {
		JyLog.i("afterExitSDK");
		listener.onExit();
	}
}
