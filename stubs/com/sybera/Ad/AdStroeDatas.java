/* Stand-in for the ad service: no ads are served here. */
package com.sybera.Ad;

import android.content.Context;

import com.obnerel.commonsurport.MLog;

public class AdStroeDatas {
	private static final String TAG = "AdStroeDatas";

	public void initAdList(Context context) {
		MLog.i(TAG, "initAdList() no ads are served");
	}
}
