package com.rentalor.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 集合工具, null视为空<br>
 */
public class CollectionUtil {

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static int size(Collection<?> collection) {
		return collection == null ? 0 : collection.size();
	}

	public static boolean isValidIndex(List<?> list, int index) {
		return index >= 0 && index < size(list);
	}

	/** Splits on the literal separator, dropping empty parts. */
	public static ArrayList<String> split(String text, String separator) {
		ArrayList<String> list = new ArrayList<String>();
		if (!StringUtils.isEmpty(text)) {
			for (String part : text.split(Pattern.quote(separator))) {
				if (part.length() > 0) {
					list.add(part);
				}
			}
		}
		return list;
	}
}
