package com.rentalor.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具<br>
 */
public class ImageUtils {
	/** Pixel bound of the decoded image (share thumbnails). */
	private static final int MAX_PIXELS = 300 * 300;

	public static boolean isHttpUrl(String url) {
		return url != null && (url.startsWith("http://") || url.startsWith("https://"));
	}

	/** JPEG bytes of the image file, scaled down to about 300 x 300; null when it cannot be read. */
	public static byte[] compressToBytes(String path, int quality) {
		Bitmap bitmap = BitmapUtils.decodeSampled(path, MAX_PIXELS);
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		BitmapUtils.recycle(bitmap);
		return out.toByteArray();
	}
}
