package com.rentalor.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO工具<br>
 */
public class IoUtils {

	/** Closes quietly; null is ignored. */
	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// ignored
			}
		}
	}
}
