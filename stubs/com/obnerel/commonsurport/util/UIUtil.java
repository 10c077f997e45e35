/* Replaces the maker's UIUtil helper: the dialog that asks whether to leave the app. */
package com.obnerel.commonsurport.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class UIUtil {

	public static void showFinishDialog(final Activity activity, int iconRes) {
		new AlertDialog.Builder(activity)
		.setIcon(iconRes)
		.setTitle("退出")
		.setMessage("确定要退出吗?")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		})
		.setNegativeButton("取消", null).show();
	}
}
