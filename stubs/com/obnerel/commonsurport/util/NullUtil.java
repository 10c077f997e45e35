/* Replaces the maker's NullUtil helper. */
package com.obnerel.commonsurport.util;

public class NullUtil {

	public static boolean isNull(String str) {
		return str == null || str.length() == 0;
	}
}
