/*
 * Runs the app headless under Robolectric. It builds the splash activity, follows the intent the
 * splash started to build the game activity, and then replays the comma-separated clicks property
 * one step at a time. After each step it prints the status line, any showing dialog's labels, any
 * new toast and whether the game closed.
 */
package com.oblelio.fusionsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblelio.fusionsdk.adapter.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the app and clicks the views named in -Dclicks, as the README says. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent started = shadowOf(splash).getNextStartedActivity();
		// The started intent's component names the game class, which is loaded by name and built
		// with that same intent.
		String gameClass = started.getComponent().getClassName();
		System.out.println("splash closed: " + splash.isFinishing() + ", started: " + gameClass);
		Activity game = Robolectric.buildActivity(
				Class.forName(gameClass).asSubclass(Activity.class), started).setup().get();
		System.out.println("game screen: " + labels(game.getWindow().getDecorView()));
		int toasts = 0;
		// Without the property, split returns one empty string, which is skipped, so nothing is
		// clicked.
		for (String click : System.getProperty("clicks", "").split(",")) {
			if (click.isEmpty()) {
				continue;
			}
			Dialog dialog = dialog();
			// A click targets the showing dialog if there is one, otherwise the game window.
			View screen = (dialog != null ? dialog.getWindow() : game.getWindow()).getDecorView();
			if (click.equals("back") && dialog != null) {
				dialog.onBackPressed();
			} else if (click.equals("back")) {
				game.onBackPressed();
			} else {
				// Clicks the first visible view, in depth-first order, whose label equals the
				// name; if none matches, get throws NoSuchElementException and the run stops.
				shown(screen).stream().filter(view -> click.equals(label(view))).findFirst().get().performClick();
			}
			// Idling the main looper runs any callbacks posted by the click before the output is
			// read.
			shadowOf(Looper.getMainLooper()).idle();
			// get(0) is the first labelled view under the content area; shown drops views whose
			// label is empty, so while the status text is empty this reads the first button's text
			// instead.
			System.out.println("> " + click + "\n  status: " + labels(game.findViewById(android.R.id.content)).get(0));
			if (dialog() != null) {
				System.out.println("  dialog: " + labels(dialog().getWindow().getDecorView()));
			}
			// Prints only when the toast count rises, so each toast is reported once, on the step
			// that showed it.
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			}
			if (game.isFinishing()) {
				System.out.println("  game closed");
			}
		}
	}

	private static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/**
	 * Groups are never returned themselves; a hidden group cuts off its whole subtree, and a leaf
	 * is kept only if it is visible and labelled.
	 */
	private static List<View> shown(View view) {
		List<View> out = new ArrayList<View>();
		if (view instanceof ViewGroup && view.isShown()) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(shown(((ViewGroup) view).getChildAt(i)));
			}
		} else if (view.isShown() && !label(view).isEmpty()) {
			out.add(view);
		}
		return out;
	}

	/** A text view's text, else the app's name for the view's id, else "". */
	private static String label(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		// Ids at or below this bound, such as View.NO_ID (-1), give an empty label, so shown skips
		// such views.
		return view.getId() > 0x7f000000 ? view.getResources().getResourceEntryName(view.getId()) : "";
	}

	private static List<String> labels(View root) {
		List<String> out = new ArrayList<String>();
		shown(root).forEach(view -> out.add(label(view)));
		return out;
	}
}
