/*
 * Connects the game's generic SDK adapter calls to the master SDK for login, payment, exit and
 * lifecycle, and to the appgame collect SDK for analytics. initSDK must run first, because it
 * stores the activity and resources that the lifecycle forwards, the preference helpers and the
 * login dialog read later. Every login path ends in the shared loginCallBack. That callback fills
 * userId, userName and the token, and then reports to the base adapter; role submissions and
 * payments reuse those fields afterwards. The "share" preferences hold both the first-install flag
 * and the remembered login platform, which lets the "Ysdk" channel skip its platform-choice
 * dialog.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.appgame.collect.constant.AppgameCollectAction;
import com.appgame.collect.exception.AppgameException;
import com.appgame.collect.model.AppgameCollectSDKConfig;
import com.appgame.collect.sdk.AppgameCollectSDK;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;
import com.lib.master.sdk.MasterSDK;
import com.master.callback.MasterCallBack;
import com.master.callback.MasterQuitCallBack;
import com.master.contacts.MSPlatform;
import com.master.contacts.MasterGameAction;
import com.master.model.MasterErrorInfo;
import com.master.model.pay.MasterCpPayInfo;
import com.master.model.user.MasterCpUserInfo;
import com.master.model.user.MasterGotUserInfo;
import com.master.model.user.MasterPlatformSubUserInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class SDKrenwanAdapter extends BaseAdapter {

	private Activity _activity;

	public static Handler handler = null;
	protected String userId; // 用户ID
	protected String userName; // 用户名
	protected String accessTokenString; // 用户登录token
	/**
	 * Cleared by login() and set when a role enters the game (dataType 3). A float-view account
	 * switch reads it to choose between a logout and a fresh login.
	 */
	protected boolean isInGame;// 是否在游戏里中
	private Dialog tencentLoginDialog;
	/**
	 * Set just before the adapter dismisses the dialog itself, so the dismiss listener can tell
	 * that case apart from the player cancelling, which is reported as a failed login.
	 */
	private boolean isHidingByMethod;// 是否是主动调取dialog的hide方法
	private Resources mResources;
	/**
	 * Holds "wx", "qq" or "" for the platform being logged into; loginCallBack writes it back to
	 * preferences on success.
	 */
	private String lastPlatform = "";
	
	/**
	 * Shared by the plain login path and both platform logins; on success it also closes the
	 * choice dialog if that dialog is up.
	 */
	private MasterCallBack<MasterGotUserInfo> loginCallBack = new MasterCallBack<MasterGotUserInfo>() {

		@Override
		public void onFailed(MasterErrorInfo errorInfo) {
			switch (errorInfo.getErrorCode()) {
			case -100101: // 用户中途取消
				afterLoginSDKFailed(errorInfo.getErrorCode(),
						"登录取消" + errorInfo.getErrorMsg());
				break;
			case -1000103: // 手Q切换账号
				afterLogoutSDK();
				break;
			// Ignored: neither success nor failure reaches the base adapter for this code.
			case -100102:
				break;

			default:
				afterLoginSDKFailed(errorInfo.getErrorCode(),
						"登录异常" + errorInfo.getErrorMsg());
			}

		}

		@Override
		public void onSuccess(MasterGotUserInfo userInfo) {
			// hide dialog
			userId = userInfo.getUserId();
			userName = userInfo.getUserName();
			accessTokenString = userInfo.getAccessToken();
			// The token and user id go to the base adapter as a map keyed access_token and
			// user_id, together with the id itself.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("access_token", accessTokenString);
			map.put("user_id", userId);
			// Persists the platform that login() read back or a dialog button chose.
			setLastPlatform(lastPlatform);
			afterLoginSDK(new ApiLoginAccount(userId, map));
			// Runs after afterLoginSDK; hideLoginDialog marks the dismissal as deliberate, so no
			// cancel failure follows the success.
			hideLoginDialog();

		}

	};

	/**
	 * Sends one analytics event; an AppgameException is printed and dropped, so a collection error
	 * does not interrupt the calling flow.
	 */
	private void collect(Bundle extBundle, AppgameCollectAction action) {
		try {
			AppgameCollectSDK.getInstance().collectData(_activity, action,
					extBundle);
		} catch (AppgameException ae) {
			ae.printStackTrace();
		}
	}

	/**
	 * The master SDK is bound to the activity first because its channel name configures the
	 * collect SDK, and afterInitSDK is called only once the account-switch listener is registered.
	 */
	private void doInit(Activity activity) {
		// 初始化
		MasterSDK.getInstance().initGameActivity(activity);
		MasterSDK.getInstance().onCreate(activity);
		AppgameCollectSDK sdk = AppgameCollectSDK.getInstance();
		AppgameCollectSDKConfig config = new AppgameCollectSDKConfig();
		config.setPlatformName(MasterSDK.getInstance().getChannelName());
		sdk.initSDK(activity, config);

		// LAUNCH is recorded on every init, INSTALL only on the first; the FIRST flag defaults to
		// true and is committed as false before the event is sent.
		collect(new Bundle(), AppgameCollectAction.LAUNCH);
		// if first open, collect install info
		final SharedPreferences sp = _activity.getSharedPreferences("share",
				Context.MODE_PRIVATE);
		if (sp.getBoolean("FIRST", true)) {
			sp.edit().putBoolean("FIRST", false).commit();
			collect(new Bundle(), AppgameCollectAction.INSTALL);
		}

		// Handles account switches from the platform's floating view. While a role is in game the
		// player is logged out; otherwise the new account is reported as a fresh login, using the
		// same map as loginCallBack.
		MasterSDK.getInstance().setFloatViewSwitchAccountListener(activity,
				new MasterCallBack<MasterGotUserInfo>() {

					@Override
					public void onFailed(MasterErrorInfo errorInfo) {
						setLastPlatform("");
						afterLogoutSDK();
					}

					@Override
					public void onSuccess(MasterGotUserInfo userInfo) {
						setLastPlatform("");
						if (isInGame) {
							afterLogoutSDK();
						} else {
							userId = userInfo.getUserId();
							userName = userInfo.getUserName();
							accessTokenString = userInfo.getAccessToken();
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("access_token",
									accessTokenString);
							map.put("user_id", userId);
							setLastPlatform(lastPlatform);
							afterLoginSDK(new ApiLoginAccount(userId, map));
						}
					}
				});

		afterInitSDK();
	}

	@Override
	public void exit(final Activity activity) {
		// When the platform supplies its own quit UI, confirming destroys the SDK before the game
		// is told to exit, and cancelling leaves everything running.
		if (MasterSDK.getInstance().hadPlatformQuitUI()) {
			MasterSDK.getInstance().quit(activity,
					new MasterQuitCallBack() {

						@Override
						public void quit() {
							MasterSDK.getInstance().destroySDK(activity);
							afterExitSDK();
						}

						@Override
						public void cancel() {

						}
					});
		} else {
			showDefaultExitDialog(activity);
		}

	}

	@Override
	public void initSDK(Activity activity) {
		_activity = activity;
		mResources = _activity.getResources();
		doInit(_activity);
	}

	@Override
	public boolean isShowExitDialog() {
		return true;
	}

	@Override
	public void login(Activity activity, String gameServerParams) {
		// Reset so that a float-view account switch made before a role enters the game counts as a
		// login, not a logout.
		isInGame = false;
		// Only the "Ysdk" channel asks which platform to use. A remembered "wx" or "qq" logs
		// straight in, while "" (never set, or cleared by logout or a float-view switch) shows the
		// choice dialog. For example, after a successful login through the qq button, "qq" is
		// stored and the next call skips the dialog.
		if ("Ysdk".equals(MasterSDK.getInstance().getChannelName())) {
			lastPlatform = getLastPlatform();
			if (lastPlatform.equals("wx")) {
				doYsdkLogin(MSPlatform.WX);
			} else if (lastPlatform.equals("qq")) {
				doYsdkLogin(MSPlatform.QQ);
			} else {
				showLoginDialog();
			}

		} else {
			MasterSDK.getInstance().login(activity, loginCallBack);
		}

	}

	@Override
	public void logout(Activity activity) {
		// Success and failure are handled alike: the remembered platform is cleared, so the next
		// "Ysdk" login shows the dialog again, and the game is always told it is logged out.
		MasterSDK.getInstance().logout(activity, new MasterCallBack<Object>() {

			@Override
			public void onFailed(MasterErrorInfo errorInfo) {
				setLastPlatform("");
				afterLogoutSDK();
			}

			@Override
			public void onSuccess(Object t) {
				setLastPlatform("");
				afterLogoutSDK();
			}
		});

	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		super.onActivityResult(activity, requestCode, resultCode, data);
		MasterSDK.getInstance().onActivityResult(activity, requestCode,
				resultCode, data);
	}

	/**
	 * The forwards that receive no activity use _activity, so they depend on initSDK having run.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		MasterSDK.getInstance().onConfigurationChanged(_activity, newConfig);
	}

	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);
		MasterSDK.getInstance().onDestroy(activity);

	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		MasterSDK.getInstance().onNewIntent(_activity, intent);
	}

	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
		MasterSDK.getInstance().onPause(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		super.onRestart(activity);
		MasterSDK.getInstance().onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		MasterSDK.getInstance().onResume(activity);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		MasterSDK.getInstance().onSaveInstanceState(_activity, outState);
	}

	@Override
	public void onStart(Activity activity) {
		super.onStart(activity);
		MasterSDK.getInstance().onStart(activity);
	}

	@Override
	public void onStop(Activity activity) {
		super.onStop(activity);
		MasterSDK.getInstance().onStop(activity);
	}

	@Override
	public void pay(final Activity activity, final FsOrderInfo orderInfo,
			GameRoleInfo gameInfo, JSONObject extraParams) {

		// Amounts below one are refused with a toast before any SDK call, because getPayInfo sends
		// only the whole-number part of payMoney.
		if (orderInfo.getPayMoney() < 1) {
			Toast.makeText(activity, "至少充值一元哦!", Toast.LENGTH_LONG).show();
		} else {
			MasterCpPayInfo payInfo = getPayInfo(orderInfo, gameInfo);
			MasterSDK.getInstance().doPayBySDK(activity, payInfo,
					new MasterCallBack<Bundle>() {

						@Override
						public void onFailed(MasterErrorInfo errorInfo) {
							// Failures reach the player only as a toast for the not-logged-in and
							// re-login codes, or as a log line for unlisted codes. The other two
							// listed codes are ignored, and nothing is reported to the base
							// adapter.
							switch (errorInfo.getErrorCode()) {
							case -100200:
								break;
							case -100100:
								Toast.makeText(activity, "尚未登陆",
										Toast.LENGTH_LONG).show();
								break;
							case -100103:
								Toast.makeText(activity, "需要重新登陆",
										Toast.LENGTH_LONG).show();
								break;
							case -100202:
								break;

							default:
								JyLog.i("支付出现异常:" + errorInfo.getErrorCode());
								break;
							}
						}

						@Override
						public void onSuccess(Bundle data) {
							// The SDK's result bundle is not read; the PAY analytics event is
							// built from the game's own order fields.
							Bundle bundle = new Bundle();
							bundle.putString("order_id", orderInfo.getFsBillNo());
							bundle.putString("reason", orderInfo.getGoodsDesc());
							bundle.putString("point", orderInfo.getGoodsId());
							bundle.putString("currency_amount", orderInfo.getPayMoneyString());
							collect(bundle, AppgameCollectAction.PAY);
						}
					});
		}

	}

	/**
	 * Fallback exit confirmation: "继续" only closes the dialog, "退出游戏" reports the exit, and back
	 * cancels it because the dialog is cancelable.
	 */
	public void showDefaultExitDialog(Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("退出确认");
		builder.setMessage("确定要退出游戏吗？");
		builder.setCancelable(true);
		builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.setNeutralButton("退出游戏", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				afterExitSDK();
			}
		});
		builder.show();

	}

	@Override
	public void submitGameRoleInfo(Activity activity, GameRoleInfo gameRole) {
		MasterGameAction action = null;
		Bundle bundle = new Bundle();
		// dataType 1 creates a role, 2 levels up and 3 enters the game. Each also sends a matching
		// analytics event, and any other value leaves action null, so nothing is sent to either
		// SDK.
		switch (gameRole.getDataType()) {
		case 1: {
			action = MasterGameAction.CREATE_ROLE;
			bundle.putString("account", userName);
			bundle.putString("uid", gameRole.getRoleID());
			bundle.putString("server", gameRole.getServerID() + "");
			collect(bundle, AppgameCollectAction.REGISTER);
			break;
		}
		case 2:
			action = MasterGameAction.LEVEL_UP;
			bundle.putString("ulevel", gameRole.getRoleLevel() + "");
			collect(bundle, AppgameCollectAction.LEVEL_UP);
			break;
		case 3:
			// Marks the session as in game, which turns later float-view account switches into
			// logouts.
			isInGame = true;
			action = MasterGameAction.LOGIN;
			bundle.putString("account", userName);
			bundle.putString("uid", gameRole.getRoleID());
			bundle.putString("server", gameRole.getServerID() + "");
			collect(bundle, AppgameCollectAction.LOGIN);

			break;
		}

		if (action != null) {
			// Built from the role plus the userId saved at login; the guild title is fixed to 0
			// and "无", and no friends list is sent.
			MasterPlatformSubUserInfo.Builder builder = new MasterPlatformSubUserInfo.Builder()
					.setPower(gameRole.getRolePower())
					.setProfessionId(gameRole.getRoleCategoryId())
					.setProfession(gameRole.getRoleCategory())
					.setGuildName(gameRole.getFamilyName())
					.setGuildId(gameRole.getFamilyId()).setGuildTitleId(0).setGuildTitleName("无")
					.setGender(gameRole.getRoleGender()).setUserId(userId)
					.setRoleName(gameRole.getRoleName())
					.setRoleId(gameRole.getRoleID())
					.setGameLevel("" + gameRole.getRoleLevel())
					.setZoneId(gameRole.getServerID())
					.setZoneName(gameRole.getServerName())
					.setRoleCTime(gameRole.getCreateRoleTime())
					.setVipLevel("" + gameRole.getVipLevel());

			builder.setFriendsList(null);
			// For an in-game login the SDK first receives ENTER_SERVER and then LOGIN, both with
			// the same role data.
			if (action == MasterGameAction.LOGIN) {
				MasterSDK.getInstance().submitUserInfo(activity,
						MasterGameAction.ENTER_SERVER, builder.build());
			}
			MasterSDK.getInstance().submitUserInfo(activity, action,
					builder.build());
		}

	}

	@Override
	public void showFloatView(Activity activity, boolean isShow) {

	}

	/**
	 * Maps a game order onto the SDK's pay request. The int cast applies to payMoney before the
	 * multiply, so with payMoney 6.9 and an exchange rate of 10, amount is "6" and the coin count
	 * is 60. The game bill number is sent both as the trade id and as the extra data.
	 */
	private MasterCpPayInfo getPayInfo(final FsOrderInfo orderInfo,
			GameRoleInfo gameRole) {

		MasterCpUserInfo.Builder cpuser = new MasterCpUserInfo.Builder();
		cpuser.setRoleName(gameRole.getRoleName())
				.setRoleId(gameRole.getRoleID()).setUserId(userId)
				.setGameLevel("" + gameRole.getRoleLevel())
				.setVipLevel("" + gameRole.getVipLevel()).setBalance("0");
		MasterCpPayInfo.Builder cpinfo = new MasterCpPayInfo.Builder();
		cpinfo.setCpUserInfo(cpuser.build())
				.setTradeId(orderInfo.getFsBillNo())// 游戏交易单号
				.setDeveloperUrl(orderInfo.getFsNotifyUrl())// 游戏通知货郎发货的url
				.setAmount(String.valueOf((int) orderInfo.getPayMoney()))// 支付金额
				.setRatio(orderInfo.getExchangeGoldRate())// 兑换比例
				.setProductName(orderInfo.getGoodsFullName())// 购买商品名称
				.setProductNameNoCount(orderInfo.getGoodsName())
				.setProductId(orderInfo.getGoodsId())
				.setCount((int) orderInfo.getPayMoney()
						* orderInfo.getExchangeGoldRate())// 游戏币数量
				.setAppName(
						JyUtil.getAppName(_activity, _activity.getPackageName()))
				.setZoneId(gameRole.getServerID() + "")
				.setZoneName(gameRole.getServerName())
				.setTerminalId("acmegames").setExtraData(orderInfo.getFsBillNo());
		return cpinfo.build();

	}

	/**
	 * 获取上次登录的平台
	 */
	private String getLastPlatform() {
		final SharedPreferences sp = _activity.getSharedPreferences("share",
				Context.MODE_PRIVATE);
		// Returns "" when nothing has been stored, which login() treats as no remembered platform.
		return sp.getString("last_platform", "");
	}

	/**
	 * 从qq 或者微信 登录
	 * 
	 * @param platform
	 */
	protected void doYsdkLogin(MSPlatform platform) {
		// Uses the same loginCallBack as the plain login, so a success saves lastPlatform and
		// hides the dialog.
		MasterSDK.getInstance().login2(_activity, platform, loginCallBack);
	}

	/**
	 * 记住上次登录的QQ或者微信
	 * 
	 * @param platform
	 */
	private void setLastPlatform(String platform) {
		final SharedPreferences sp = _activity.getSharedPreferences("share",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("last_platform", platform);
		// commit writes synchronously, so the value is stored before the login or logout result is
		// reported.
		editor.commit();
	}

	/**
	 * 隐藏登录dialog
	 */
	private void hideLoginDialog() {
		// The flag is set even when no dialog exists, so later dismissals do not count as cancels
		// until showLoginDialog resets it.
		isHidingByMethod = true;
		if (tencentLoginDialog != null) {
			if (tencentLoginDialog.isShowing()) {
				tencentLoginDialog.dismiss();
			}
		}
	}

	/**
	 * Builds the platform-choice dialog once and reuses it; later calls only show it again if it
	 * is hidden.
	 */
	private void showLoginDialog() {
		isHidingByMethod = false;
		if (tencentLoginDialog == null) {
			// Style, layout and button ids are looked up by name in the app package, so the app
			// must ship resources with exactly these names.
			int dialogStyleId = mResources
					.getIdentifier("ContentOverlay", "style",
							_activity.getPackageName());
			int loginLayoutId = mResources.getIdentifier(
					"layout_tencent_login", "layout", _activity.getPackageName());

			int login_by_weixin = mResources.getIdentifier("login_by_wx_btn",
					"id", _activity.getPackageName());
			int login_by_qq = mResources.getIdentifier("login_by_qq_btn", "id",
					_activity.getPackageName());
			tencentLoginDialog = new Dialog(_activity, dialogStyleId);
			// A dismissal not triggered by hideLoginDialog, such as a back press, reports the
			// login as failed with code -1.
			tencentLoginDialog
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							if (!isHidingByMethod) {
								afterLoginSDKFailed(-1, "取消登录");
							}
						}
					});
			LayoutInflater inflater = (LayoutInflater) _activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View loginView = inflater.inflate(loginLayoutId, null);

			ImageView loginByQQ = loginView
					.findViewById(login_by_qq);
			ImageView loginByWeixin = loginView
					.findViewById(login_by_weixin);

			loginByWeixin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The choice is recorded before logging in so that loginCallBack persists it
					// on success; a failed attempt leaves it unsaved.
					lastPlatform = "wx";
					doYsdkLogin(MSPlatform.WX);
				}
			});

			loginByQQ.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					lastPlatform = "qq";
					doYsdkLogin(MSPlatform.QQ);
				}
			});

			tencentLoginDialog.setContentView(loginView);
			tencentLoginDialog.setCancelable(true);
			// Touching outside does nothing; only back or a successful login closes the dialog.
			tencentLoginDialog.setCanceledOnTouchOutside(false);
			tencentLoginDialog.show();
		} else {
			if (!tencentLoginDialog.isShowing()) {
				tencentLoginDialog.show();
			}
		}

	}

}
