/*
 * Resolves an image url to a file and fills cache files by download. getFile alone decides the
 * path, so contains, fetch and download all agree on where a url lives.
 */
package com.rentalor.asyncimage;

import android.net.Uri;

import com.rentalor.util.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Maps urls to files. A local path or file:// uri maps to its own file; an http(s) url maps to a
 * file in the cache directory named by the MD5 of the url, filled by download.
 */
public class DiskCache {
	/**
	 * Lookups after setDirectory use the new directory; files under the old one are no longer
	 * found.
	 */
	private File dir;

	DiskCache(File dir) {
		this.dir = dir;
	}

	void setDirectory(File dir) {
		this.dir = dir;
	}

	public File getFile(String url) {
		if (url.startsWith("file://")) {
			return new File(Uri.parse(url).getPath());
		}
		if (url.startsWith("/")) {
			return new File(url);
		}
		return new File(dir, md5(url));
	}

	public boolean contains(String url) {
		return url != null && url.length() > 0 && getFile(url).isFile();
	}

	/**
	 * Downloads the url into the cache on a new thread, unless it is there already. done, if not
	 * null, runs on that thread afterwards.
	 */
	public void fetch(final String url, final Runnable done) {
		if (url == null || !BitmapDecoder.isHttpUrl(url)) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				// done runs whether the file was already there, got downloaded or failed to
				// download.
				if (!contains(url)) {
					download(url, null);
				}
				if (done != null) {
					done.run();
				}
			}
		}).start();
	}

	/**
	 * Downloads an http(s) url into its cache file, reporting percent progress to task when given.
	 * @return 0 on success, the http status for a bad answer, -1 for an i/o failure
	 */
	int download(String url, ImageLoadTask task) {
		File target = getFile(url);
		File tmp = null;
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				return status;
			}
			target.getParentFile().mkdirs();
			// The temporary file sits beside the target, so a half-written download never appears
			// under the cache name.
			tmp = File.createTempFile("download", ".tmp", target.getParentFile());
			int total = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(tmp);
			byte[] buf = new byte[8192];
			int read;
			int done = 0;
			int lastPercent = -1;
			while ((read = in.read(buf)) != -1) {
				out.write(buf, 0, read);
				done += read;
				// Posted only when the whole percent changes and the length is known; a
				// 200000-byte body read in 8192-byte chunks reports 4, 8, 12 and so on.
				if (task != null && total > 0 && done * 100L / total != lastPercent) {
					lastPercent = (int) (done * 100L / total);
					task.publishProgress(lastPercent);
				}
			}
			out.close();
			out = null;
			return tmp.renameTo(target) ? 0 : -1;
		} catch (Exception e) {
			return -1;
		} finally {
			IoUtils.close(in);
			IoUtils.close(out);
			if (tmp != null) {
				// After a successful rename the temporary name no longer exists, so this delete
				// only clears a failed or partial download.
				tmp.delete();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(32);
			for (byte b : digest) {
				// OR with 0x100 forces three hex digits, and dropping the first keeps two with a
				// leading zero: byte 0x0a gives "10a", then "0a".
				sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
			return sb.toString();
		} catch (Exception e) {
			return String.valueOf(text.hashCode());
		}
	}
}
