/*
 * Static image helpers: loadImage has Glide show a URL or local path in a view; bmpToByteArray
 * encodes a bitmap as PNG bytes.
 */
package com.f385.boss.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;

/**
 * 图片加载
 */
public class ImageLoader {

	/**
	 * 将网络地址或本地路径的图片加载到控件
	 */
	public static void loadImage(Context context, ImageView imageView, String url) {
		Glide.with(context).load(url).into(imageView);
	}

	/**
	 * 图片转为PNG字节（如微信分享缩略图），needRecycle为true时回收原图
	 */
	public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality 100 is ignored.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		// Recycling comes after compress, since a recycled bitmap can no longer be compressed.
		if (needRecycle) {
			bitmap.recycle();
		}
		return output.toByteArray();
	}
}
