/*
 * Tests the adapter through the entry points a game uses. Each Listener callback is recorded as a
 * token in one string, and that string is checked, along with the MasterSDK and AppgameCollect log
 * lines and Robolectric's dialogs and toasts, against an expected sequence. MasterSDK's public
 * fields channel, nextError, platformQuitUI and paying steer each platform answer, and every test
 * starts from the report init; left by the @Before method.
 */
package com.oblelio.fusionsdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.lib.master.sdk.MasterSDK;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;

import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The adapter used as a game joins it (listener set, initSDK on an activity). */
@RunWith(RobolectricTestRunner.class)
public class SDKrenwanAdapterTest implements BaseAdapter.Listener {

	/**
	 * The tests steer the adapter by setting this object's fields, which works only if it is the
	 * same instance the adapter calls.
	 */
	private final MasterSDK master = MasterSDK.getInstance();
	/**
	 * Each callback appends a token ending in ';', so the order of reports is kept, e.g.
	 * "init;login user-1;".
	 */
	private String reports = "";
	private Activity activity;
	private SDKrenwanAdapter adapter;

	public void onInit() { reports += "init;"; }
	/**
	 * Reports the account map's user_id entry rather than getUserId, so a map without that key
	 * shows as "login null;".
	 */
	public void onLogin(ApiLoginAccount account) { reports += "login " + account.getMap().get("user_id") + ";"; }
	public void onLoginFailed(int code, String msg) { reports += code + ";"; }
	public void onLogout() { reports += "logout;"; }
	public void onExit() { reports += "exit;"; }

	@Before
	public void initSDK() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		adapter = new SDKrenwanAdapter();
		adapter.setListener(this);
		adapter.initSDK(activity);
	}

	/**
	 * Idles the main looper first, so reports the adapter posted to the main thread are included.
	 */
	private void assertReports(String expected) {
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(expected, reports);
	}

	/** What the tag logged, a line each. */
	private static String log(String tag) {
		// Each entry for the tag becomes its message plus a newline, so the result can be checked
		// with endsWith or contains.
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg + "\n").collect(Collectors.joining());
	}

	/**
	 * Finds the view by resource name within the app package, searching only the latest dialog; if
	 * there is no dialog, or no view with that id, the call throws NullPointerException.
	 */
	private void click(String id) {
		ShadowDialog.getLatestDialog().findViewById(activity.getResources().getIdentifier(id, "id",
				activity.getPackageName())).performClick();
	}

	/**
	 * Submits the role at once and returns it, so a role passed to pay has already been reported
	 * with that type.
	 */
	private GameRoleInfo role(int dataType) {
		GameRoleInfo role = new GameRoleInfo();
		role.setDataType(dataType);
		adapter.submitGameRoleInfo(activity, role);
		return role;
	}

	/**
	 * With the default meta-data the splash opens GameActivity. After FS_GAME_ACTIVITY_NAME is set
	 * to a class that does not exist, no activity starts. The splash finishes in both cases.
	 */
	@Test
	public void splashStartsTheNamedActivityIfAnyAndCloses() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals("com.oblelio.fusionsdk.example.GameActivity",
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		shadowOf(splash.getPackageManager()).getInternalMutablePackageInfo(splash.getPackageName())
				.applicationInfo.metaData.putString("FS_GAME_ACTIVITY_NAME", "no.such.Activity");
		splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void initCollectsInstallOnlyOnFirstRun() {
		initSDK();
		assertReports("init;init;");
		assertEquals("LAUNCH Ysdk Bundle[{}]\nINSTALL Ysdk Bundle[{}]\nLAUNCH Ysdk Bundle[{}]\n",
				log("AppgameCollect"));
	}

	/**
	 * MasterSDK's failed() clears nextError when it uses it, so each login sees only the code set
	 * just before it; code 0 succeeds with user-1, the first user MasterSDK numbers.
	 */
	@Test
	public void masterLoginReportsAccountOrErrorByCodeAndLogoutReports() {
		master.channel = "Other";
		for (int code : new int[] { 0, -100101, -1000103, -100102, -5 }) {
			master.nextError = code;
			adapter.login(activity, "");
		}
		adapter.logout(activity);
		assertReports("init;login user-1;-100101;logout;-5;logout;");
	}

	/**
	 * After a login through login_by_wx_btn the platform is remembered, so the next login shows no
	 * chooser and yields wx-2. A failed logout still reports logout and empties last_platform, so
	 * the chooser shows again, and closing it with back reports code -1.
	 */
	@Test
	public void ysdkChooserLogsInAndRemembersPlatformUntilLogoutEvenIfItFails() {
		adapter.login(activity, "");
		Dialog chooser = ShadowDialog.getLatestDialog();
		click("login_by_wx_btn");
		assertReports("init;login wx-1;");
		adapter.login(activity, "");
		assertFalse(chooser.isShowing());
		master.nextError = -1;
		adapter.logout(activity);
		assertEquals("", activity.getSharedPreferences("share", 0).getString("last_platform", null));
		adapter.login(activity, "");
		assertTrue(chooser.isShowing());
		chooser.onBackPressed();
		assertReports("init;login wx-1;login wx-2;logout;-1;");
	}

	/**
	 * A switch in the platform's float view counts as a login before a type 3 role is submitted
	 * and as a logout afterwards; a failed switch also reports a logout.
	 */
	@Test
	public void switchAccountIsLoginBeforeGameAndLogoutInGameOrOnFailure() {
		master.switchAccount();
		role(3);
		master.switchAccount();
		master.nextError = -1;
		master.switchAccount();
		assertReports("init;login user-1;logout;logout;");
	}

	/**
	 * 0.5 is refused with a toast before doPayBySDK is called. 6.5 at rate 10 reaches doPayBySDK
	 * as amount 6 and count 60. A PAY collect line with 6.5 and bill b1 appears only once paying
	 * is set.
	 */
	@Test
	public void payNeedsOneYuanAndLoginAndCollectsOnlyWhenPaid() {
		FsOrderInfo order = new FsOrderInfo();
		order.setFsBillNo("b1");
		order.setPayMoney(0.5);
		adapter.pay(activity, order, role(0), null);
		assertEquals("至少充值一元哦!", ShadowToast.getTextOfLatestToast());
		assertFalse(log(MasterSDK.TAG).contains("doPay"));
		order.setPayMoney(6.5);
		order.setExchangeGoldRate(10);
		adapter.pay(activity, order, role(0), null);
		assertEquals("尚未登陆", ShadowToast.getTextOfLatestToast());
		master.channel = "Other";
		adapter.login(activity, "");
		adapter.pay(activity, order, role(0), null);
		assertFalse(log("AppgameCollect").contains("PAY"));
		master.paying = true;
		adapter.pay(activity, order, role(0), null);
		assertTrue(log(MasterSDK.TAG).matches("(?s).*doPayBySDK \\{amount=6, .* count=60, .*"));
		assertTrue(log("AppgameCollect").endsWith(
				"PAY Ysdk Bundle[{reason=null, point=null, currency_amount=6.5, order_id=b1}]\n"));
	}

	/**
	 * After a qq login, types 1 to 4 give four submitUserInfo actions but only three collect lines
	 * at the end of the log; the regex strips each logged argument before comparing.
	 */
	@Test
	public void roleDataCollectsAndSubmitsEachTypeWithItsAction() {
		adapter.login(activity, "");
		click("login_by_qq_btn");
		for (int type = 1; type <= 4; type++) {
			role(type);
		}
		assertTrue(log("AppgameCollect").endsWith("REGISTER Ysdk Bundle[{account=qq player 1, server=0, uid=null}]\n"
				+ "LEVEL_UP Ysdk Bundle[{ulevel=0}]\nLOGIN Ysdk Bundle[{account=qq player 1, server=0, uid=null}]\n"));
		assertTrue(log(MasterSDK.TAG).replaceAll(" \\{.*", "").endsWith("submitUserInfo CREATE_ROLE\n"
				+ "submitUserInfo LEVEL_UP\nsubmitUserInfo ENTER_SERVER\nsubmitUserInfo LOGIN\n"));
	}

	/**
	 * With the platform quit UI, the first exit is cancelled through nextError and reports
	 * nothing, and the second exit quits, reports exit and logs destroySDK. Without it, the
	 * neutral button of the adapter's own AlertDialog reports exit.
	 */
	@Test
	public void exitAsksThePlatformOrTheAdaptersDialog() {
		master.platformQuitUI = true;
		master.nextError = -1;
		adapter.exit(activity);
		adapter.exit(activity);
		assertReports("init;exit;");
		assertTrue(log(MasterSDK.TAG).contains("destroySDK"));
		master.platformQuitUI = false;
		adapter.exit(activity);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		assertReports("init;exit;exit;");
	}

	/**
	 * Each forwarded event is expected to give exactly one MasterSDK line, in call order;
	 * ShadowLog.clear drops the lines from setup, and the regex keeps only each line's first word.
	 */
	@Test
	public void lifecycleIsHandedOnToMaster() {
		ShadowLog.clear();
		adapter.onStart(activity);
		adapter.onResume(activity);
		adapter.onPause(activity);
		adapter.onStop(activity);
		adapter.onRestart(activity);
		adapter.onDestroy(activity);
		adapter.onNewIntent(new Intent());
		adapter.onActivityResult(activity, 1, 0, null);
		adapter.onConfigurationChanged(new Configuration());
		adapter.onSaveInstanceState(new Bundle());
		assertEquals("onStart\nonResume\nonPause\nonStop\nonRestart\nonDestroy\nonNewIntent\n"
				+ "onActivityResult\nonConfigurationChanged\nonSaveInstanceState\n",
				log(MasterSDK.TAG).replaceAll(" .*", ""));
	}
}
