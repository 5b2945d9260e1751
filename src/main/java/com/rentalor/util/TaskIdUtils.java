package com.rentalor.util;

/**
 * 请求任务id<br>
 */
public class TaskIdUtils {

	/** Task id from an object id and a request type. */
	public static int createTaskId(String id, int type) {
		return (id == null ? 0 : id.hashCode()) * 31 + type;
	}
}
