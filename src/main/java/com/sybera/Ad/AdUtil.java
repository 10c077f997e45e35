/*
 * Static shortcut that builds a new AdStroeDatas and has it set up the ad list for the given
 * context.
 */
package com.sybera.Ad;

import android.content.Context;

public class AdUtil {
	
	public static void initAdList(Context context){
		new AdStroeDatas().initAdList(context);
	}

}
