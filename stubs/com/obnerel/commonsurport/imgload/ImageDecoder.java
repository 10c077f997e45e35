/* Replaces the maker's ImageDecoder helper: decodes an image file sampled down to the size needed. */
package com.obnerel.commonsurport.imgload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageDecoder {

	/** 按2的幂缩小解码,文件不存在或不是图片时返回null */
	public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
