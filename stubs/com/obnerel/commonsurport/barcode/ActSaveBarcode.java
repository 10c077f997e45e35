/* Replaces the maker's ActSaveBarcode: where the QR image is saved. */
package com.obnerel.commonsurport.barcode;

import android.content.Context;

import java.io.File;

public class ActSaveBarcode {

	public static String getBarcodeImgSavePath(Context context) {
		return new File(context.getFilesDir(), "barcode.png").getPath();
	}
}
