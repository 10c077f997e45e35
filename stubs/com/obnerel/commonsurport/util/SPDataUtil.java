/* Replaces the maker's SPDataUtil helper: values kept in one SharedPreferences file. */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPDataUtil {
	private SharedPreferences mSp;

	public SPDataUtil(Context context) {
		mSp = context.getSharedPreferences("sp_data", Context.MODE_PRIVATE);
	}

	public boolean getBooleanValue(String key) {
		return mSp.getBoolean(key, false);
	}

	public int getIntValue(String key, int defValue) {
		return mSp.getInt(key, defValue);
	}

	public void saveIntValue(String key, int value) {
		mSp.edit().putInt(key, value).apply();
	}

	public void saveBooleanValue(String key, boolean value) {
		mSp.edit().putBoolean(key, value).apply();
	}
}
