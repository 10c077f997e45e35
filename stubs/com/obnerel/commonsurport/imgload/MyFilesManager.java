/* Replaces the maker's MyFilesManager helper: the size of the app's external cache folder, and clearing it. */
package com.obnerel.commonsurport.imgload;

import android.content.Context;

import java.io.File;

public class MyFilesManager {

	public static long getSDCacheSize(Context context) {
		return walk(context.getExternalCacheDir(), false);
	}

	public static void clearSDCache(Context context) {
		walk(context.getExternalCacheDir(), true);
	}

	/** 统计文件大小,delete为true时同时删除 */
	private static long walk(File dir, boolean delete) {
		long size = 0;
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			for (File file : files) {
				size += file.isDirectory() ? walk(file, delete) : file.length();
				if (delete) {
					file.delete();
				}
			}
		}
		return size;
	}
}
