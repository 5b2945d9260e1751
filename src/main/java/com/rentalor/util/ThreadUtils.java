package com.rentalor.util;

/**
 * 线程工具<br>
 */
public class ThreadUtils {

	/** Thread.sleep; an interrupt ends the sleep early and keeps the interrupt flag. */
	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
