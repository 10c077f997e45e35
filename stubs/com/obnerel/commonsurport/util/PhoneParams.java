/* Replaces the maker's PhoneParams helper: the app's version and the screen's size and density. */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PhoneParams {

	public static String getAppSelfVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getPhoneDensity(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi;
	}
}
