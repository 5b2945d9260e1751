/*
 * Turns file, resource and content uris into bitmaps in two passes: a bounds-only decode reads the
 * image size, sampleSize picks a power-of-two factor from it, and a second decode builds the
 * smaller bitmap. The predicates decide which decode path a url takes. Missing files, bad ids and
 * unreadable streams yield null.
 */
package com.rentalor.asyncimage;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.rentalor.context.ExApplication;
import com.rentalor.util.IoUtils;

import java.io.File;
import java.io.InputStream;

/**
 * Decodes bitmaps from files, resources and other uris. A request size is a pixel count (width
 * times height); the bitmap is subsampled by powers of two while it stays at least that large. A
 * size of 0 or less decodes at full size.
 */
public class BitmapDecoder {
	static final String RESOURCE_PREFIX = "resource://";

	/** http(s) urls, whose bytes the disk cache keeps */
	static boolean isHttpUrl(String url) {
		// The disk cache downloads only these, so only these have a cache file to fill.
		return url.startsWith("http://") || url.startsWith("https://");
	}

	/** local paths, file:// uris and http(s) urls: all of them are read from a file */
	public static boolean isFileName(String url) {
		return url.startsWith("/") || url.startsWith("file://") || isHttpUrl(url);
	}

	/** "resource://" followed by a resource id, e.g. "resource://2130837504" */
	public static boolean isResourceUri(String url) {
		return url.startsWith(RESOURCE_PREFIX);
	}

	public static Bitmap decodeFile(File file, int requestSize) {
		if (file == null || !file.isFile()) {
			return null;
		}
		String path = file.getAbsolutePath();
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Bounds pass: no pixels are allocated, only outWidth and outHeight are filled, which is
		// all sampleSize needs.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		opts.inSampleSize = sampleSize(opts, requestSize);
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, opts);
	}

	/** null for a malformed id or a resource that is not a bitmap (a colour, for one) */
	public static Bitmap decodeResource(String uri, int requestSize) {
		int id;
		try {
			id = Integer.parseInt(uri.substring(RESOURCE_PREFIX.length()));
		} catch (NumberFormatException e) {
			return null;
		}
		Resources res = ExApplication.getContext().getResources();
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		try {
			BitmapFactory.decodeResource(res, id, opts);
			opts.inSampleSize = sampleSize(opts, requestSize);
			opts.inJustDecodeBounds = false;
			return BitmapFactory.decodeResource(res, id, opts);
		} catch (Resources.NotFoundException e) {
			return null;
		}
	}

	/** any uri the content resolver opens (content://, android.resource://) */
	public static Bitmap decodeAny(String url, int requestSize) {
		Uri uri = Uri.parse(url);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// A content stream cannot be rewound, so the bounds pass and the pixel pass each open
		// their own.
		decodeStream(uri, opts);
		// A non-positive width means the bounds pass read no image, so no second open is tried.
		if (opts.outWidth <= 0) {
			return null;
		}
		opts.inSampleSize = sampleSize(opts, requestSize);
		opts.inJustDecodeBounds = false;
		return decodeStream(uri, opts);
	}

	private static Bitmap decodeStream(Uri uri, BitmapFactory.Options opts) {
		InputStream in = null;
		try {
			in = ExApplication.getContext().getContentResolver().openInputStream(uri);
			return in == null ? null : BitmapFactory.decodeStream(in, null, opts);
		} catch (Exception e) {
			return null;
		} finally {
			IoUtils.close(in);
		}
	}

	private static int sampleSize(BitmapFactory.Options bounds, int requestSize) {
		int sample = 1;
		if (requestSize > 0 && bounds.outWidth > 0 && bounds.outHeight > 0) {
			// Doubles while the next halving still keeps at least requestSize pixels; e.g.
			// 4000x3000 with 1000000: 2000*1500 = 3000000 passes, 1000*750 = 750000 fails, so 2 (a
			// 2000x1500 bitmap). The long cast keeps the product from overflowing.
			while ((long) (bounds.outWidth / (sample * 2)) * (bounds.outHeight / (sample * 2)) >= requestSize) {
				sample *= 2;
			}
		}
		return sample;
	}
}
