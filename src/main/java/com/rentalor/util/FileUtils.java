/*
 * File helpers that walk a tree depth-first to delete it or sum its size, copy one file's bytes
 * through channels, and store or load a single Java-serialized object, optionally under a
 * directory plus relative path. Failures are caught and printed rather than thrown, so callers see
 * only false, 0 or null; streams are closed in finally blocks through IoUtils.
 */
package com.rentalor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.channels.FileChannel;

public class FileUtils {

	public static void deleteRecursively(File file) {
		if (file != null && file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else {
				File[] files = file.listFiles();
				if (files != null && files.length > 0) {
					for (File file2 : files) {
						deleteRecursively(file2);
					}
				}
				// The directory is deleted only after its children, because File.delete fails on a
				// non-empty directory; a null listFiles result skips the children.
				file.delete();
			}
		}
	}

	public static boolean copyFile(File from, File to) {
		boolean result = false;
		if (from != null && to != null) {
			FileInputStream fosfrom = null;
			FileOutputStream fosto = null;
			try {
				// Both files must already exist; a missing target makes the copy a no-op that
				// returns false rather than creating the file.
				if (from.exists() && to.exists()) {
					fosfrom = new FileInputStream(from);
					FileChannel inChannel = fosfrom.getChannel();
					// Opening the output stream truncates the target, so its old content is
					// replaced starting at offset 0.
					fosto = new FileOutputStream(to);
					FileChannel outChannel = fosto.getChannel();
					outChannel.transferFrom(inChannel, 0, inChannel.size());

					result = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				IoUtils.close(fosfrom);
				IoUtils.close(fosto);
			}
		}
		return result;
	}

	public static long getFolderSize(File directory) {
		long result = 0;
		if (directory != null && directory.exists()) {
			if (directory.isFile()) {
				// A plain file counts its own length, so the method also works when handed a
				// single file.
				result = directory.length();
			} else {
				File[] chileFiles = directory.listFiles();
				if (chileFiles != null) {
					for (int i = 0; i < chileFiles.length; i++) {
						result += getFolderSize(chileFiles[i]);
					}
				}
			}

		}
		return result;
	}

	public static Object readObjectFromFile(File file) {
		Object object = null;
		if (file != null && file.exists()) {
			FileInputStream in = null;
			ObjectInputStream is = null;
			try {
				in = new FileInputStream(file);
				is = new ObjectInputStream(in);
				// Only the first serialized object is read; any failure, including a class that
				// cannot be found, yields null.
				object = is.readObject();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				IoUtils.close(is);
				IoUtils.close(in);
			}
		}
		return object;
	}

	public static boolean writeObjectToFile(Object object, File file) {
		boolean result = false;
		if (object != null && file != null) {
			ObjectOutputStream os = null;
			try {
				// FileOutputStream creates or truncates the file but not missing parent
				// directories, so a missing parent ends in false.
				os = new ObjectOutputStream(new FileOutputStream(file));
				os.writeObject(object);
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				IoUtils.close(os);
			}
		}
		return result;
	}

	public static Object readObjectFromDir(File directory, String filePathWithoutDirPath) {
		Object object = null;
		if (directory != null && !StringUtils.isEmpty(filePathWithoutDirPath)) {
			// The relative path is resolved against the directory: directory cache and path
			// user/info.bin give cache/user/info.bin.
			object = readObjectFromFile(new File(directory, filePathWithoutDirPath));
		}
		return object;
	}

	public static boolean writeObjectToDir(Object object, File directory, String filePathWithoutDirPath) {
		boolean result = false;
		if (directory != null && !StringUtils.isEmpty(filePathWithoutDirPath)) {
			result = writeObjectToFile(object, new File(directory, filePathWithoutDirPath));
		}
		return result;
	}

}
