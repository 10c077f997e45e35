/* Replaces the maker's barcode encoder: a QR code made with ZXing, saved as PNG and shown in a dialog. */
package com.obnerel.barcodeencode;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.barcode.ActSaveBarcode;

import java.io.FileOutputStream;
import java.io.IOException;

public class BarcodeUtil {
	private static final String TAG = "BarcodeUtil";
	private static final int SIZE = 400;

	/** 生成二维码,保存并显示;TEXT_TYPE 按原文编码 */
	public void encodeBarcode(String type, String content, Activity activity) {
		MLog.i(TAG, "encodeBarcode() type=" + type);
		try {
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE);
			int[] pixels = new int[SIZE * SIZE];
			for (int i = 0; i < pixels.length; i++) {
				pixels[i] = matrix.get(i % SIZE, i / SIZE) ? Color.BLACK : Color.WHITE;
			}
			Bitmap bmp = Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
			try (FileOutputStream out = new FileOutputStream(ActSaveBarcode.getBarcodeImgSavePath(activity))) {
				bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			ImageView imageView = new ImageView(activity);
			imageView.setImageBitmap(bmp);
			new AlertDialog.Builder(activity).setView(imageView).show();
		} catch (WriterException | IOException e) {
			MLog.i(TAG, "encodeBarcode() failed: " + e);
		}
	}
}
