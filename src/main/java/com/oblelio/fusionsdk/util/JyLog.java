/*
 * Writes info-level lines to the Android log under the one fixed tag FusionSDK.
 */
package com.oblelio.fusionsdk.util;

import android.util.Log;

public class JyLog {

	public static final String TAG = "FusionSDK";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
