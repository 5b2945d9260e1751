package com.rentalor.res;

/**
 * className: ViewIds
 * <br/>description: 代码生成的内容容器的固定id(互不相同)
 */
public final class ViewIds {
	public static final int activityContentId = 0x00ff0001;
	public static final int fragmentContentId = 0x00ff0002;

	private ViewIds() {
	}
}
