/*
 * Looks up the user-visible label of an installed package and returns an empty string when the
 * package manager does not know that name.
 */
package com.oblelio.fusionsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class JyUtil {

	public static String getAppName(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		try {
			return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
