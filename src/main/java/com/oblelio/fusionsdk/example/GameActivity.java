/*
 * Drives one SDKrenwanAdapter from a screen built in code: a status line above six buttons that
 * call login, logout, pay and role submission with fixed sample data. The activity registers
 * itself as listener before initSDK and forwards each lifecycle event after calling super. It
 * sends back presses to the adapter's exit flow and finishes only when onExit arrives.
 */
package com.oblelio.fusionsdk.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblelio.fusionsdk.adapter.BaseAdapter;
import com.oblelio.fusionsdk.adapter.SDKrenwanAdapter;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;

/** An example game, the host's part: each report shows in the status line. */
public class GameActivity extends Activity implements BaseAdapter.Listener {

	/**
	 * One adapter per activity instance, created at construction, before onCreate runs.
	 */
	private final SDKrenwanAdapter adapter = new SDKrenwanAdapter();
	/**
	 * Every submission reuses this one role object, so each button changes only dataType and the
	 * other fields keep their last values.
	 */
	private final GameRoleInfo role = new GameRoleInfo();
	private TextView status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout screen = new LinearLayout(this);
		screen.setOrientation(LinearLayout.VERTICAL);
		status = new TextView(this);
		screen.addView(status);
		// Passes an empty server parameter string; the outcome arrives later through onLogin or
		// onLoginFailed, not as a return value.
		addButton(screen, "Login", v -> adapter.login(this, ""));
		addButton(screen, "Logout", v -> adapter.logout(this));
		addButton(screen, "Pay", v -> adapter.pay(this, exampleOrder(), role, null));
		addButton(screen, "Create", v -> submitRole(1));
		addButton(screen, "Level", v -> submitRole(2));
		addButton(screen, "Enter", v -> submitRole(3));
		setContentView(screen);

		role.setRoleID("1001");
		role.setRoleName("Hero");
		role.setRoleLevel(12);
		role.setServerID(7);
		// setListener must come before initSDK, because afterInitSDK calls the listener without a
		// null check.
		adapter.setListener(this);
		adapter.initSDK(this);
	}

	private void addButton(LinearLayout screen, String text, View.OnClickListener onClick) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(onClick);
		screen.addView(button);
	}

	private void submitRole(int dataType) {
		role.setDataType(dataType);
		adapter.submitGameRoleInfo(this, role);
	}

	private FsOrderInfo exampleOrder() {
		FsOrderInfo order = new FsOrderInfo();
		// The current time in milliseconds gives each press a new bill number, unless two presses
		// fall within the same millisecond.
		order.setFsBillNo("bill-" + System.currentTimeMillis());
		// Notify URL, goods names and description stay null; in the adapter test, 6.5 at rate 10
		// reaches the payment as amount 6 and count 60.
		order.setPayMoney(6.5);
		order.setExchangeGoldRate(10);
		order.setGoodsId("gold60");
		return order;
	}

	@Override
	public void onInit() { status.setText("init done"); }
	@Override
	public void onLogin(ApiLoginAccount account) { status.setText("logged in: " + account.getUserId()); }
	@Override
	public void onLoginFailed(int code, String msg) { status.setText("login failed " + code + ": " + msg); }
	@Override
	public void onLogout() { status.setText("logged out"); }
	@Override
	public void onExit() {
		// The activity closes only here, when the adapter reports exit.
		status.setText("exit");
		finish();
	}

	/**
	 * super is not called, so back never closes the activity directly; when isShowExitDialog is
	 * false the press does nothing, and otherwise exit decides and reports through onExit.
	 */
	@Override
	public void onBackPressed() {
		if (adapter.isShowExitDialog()) {
			adapter.exit(this);
		}
	}

	@Override
	protected void onStart() { super.onStart(); adapter.onStart(this); }
	@Override
	protected void onResume() { super.onResume(); adapter.onResume(this); }
	@Override
	protected void onPause() { super.onPause(); adapter.onPause(this); }
	@Override
	protected void onStop() { super.onStop(); adapter.onStop(this); }
	@Override
	protected void onRestart() { super.onRestart(); adapter.onRestart(this); }
	@Override
	protected void onDestroy() { super.onDestroy(); adapter.onDestroy(this); }
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		adapter.onNewIntent(intent);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		adapter.onActivityResult(this, requestCode, resultCode, data);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		adapter.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		adapter.onSaveInstanceState(outState);
	}
}
