/* Replaces the maker's MLog helper: logging through android.util.Log. */
package com.obnerel.commonsurport;

import android.util.Log;

public class MLog {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
