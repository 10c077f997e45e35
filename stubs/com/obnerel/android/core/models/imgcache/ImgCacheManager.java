/* Replaces the maker's image cache: hands on to Picasso, which keeps a memory cache. */
package com.obnerel.android.core.models.imgcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ImgCacheManager {
	private Context mContext;
	private Bitmap mLoadingImage, mLoadfailImage;
	private boolean mIsScale;

	private ImgCacheManager(Context context) {
		mContext = context;
	}

	public static ImgCacheManager create(Context context) {
		return new ImgCacheManager(context);
	}

	public void configLoadingImage(Bitmap bitmap) {
		mLoadingImage = bitmap;
	}

	public void configLoadfailImage(Bitmap bitmap) {
		mLoadfailImage = bitmap;
	}

	public void configIsScale(boolean isScale) {
		mIsScale = isScale;
	}

	/** 加载图片;未设置加载图时保留控件原图 */
	public void display(ImageView imageView, String url) {
		RequestCreator request = Picasso.with(mContext).load(url);
		if (mLoadingImage == null) {
			request.noPlaceholder();
		} else {
			request.placeholder(new BitmapDrawable(mContext.getResources(), mLoadingImage));
		}
		if (mLoadfailImage != null) {
			request.error(new BitmapDrawable(mContext.getResources(), mLoadfailImage));
		}
		if (mIsScale) {
			request.fit();
		}
		request.into(imageView);
	}
}
