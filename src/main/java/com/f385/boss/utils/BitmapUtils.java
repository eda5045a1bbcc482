/*
 * Turns a photo's EXIF orientation into a clockwise angle and rotates a bitmap by such an angle.
 */
package com.f385.boss.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 图片旋转角度的读取与纠正
 */
public class BitmapUtils {

	/**
	 * 读取照片EXIF中的旋转角度（0/90/180/270），读不到时为0
	 */
	public static int readPictureDegree(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				default:
					return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 将图片顺时针旋转degree度，返回新图
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// Width and height swap for 90 and 270, e.g. 400x300 becomes 300x400. With degree 0 the
		// input itself may come back, so don't recycle it unconditionally.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
