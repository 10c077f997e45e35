/* Stand-in for the maker's analytics report service: it only logs each screen visit. */
package com.obnerel.commonsurport.componet.postreport.util;

import android.content.Context;

import com.obnerel.commonsurport.MLog;

public class YJRAnalysis {
	private static final String TAG = "YJRAnalysis";
	private static long mBeginTime;

	public static void addActBegin() {
		mBeginTime = System.currentTimeMillis();
	}

	public static void addActEnd(Context context) {
		MLog.i(TAG, context.getClass().getName() + " shown " + (System.currentTimeMillis() - mBeginTime) + "ms");
	}
}
