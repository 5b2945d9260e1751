/*
 * Stores the application context statically at startup for helpers without a context; getContext
 * returns null before onCreate.
 */
package com.rentalor.context;

import android.app.Application;
import android.content.Context;

/**
 * className: ExApplication
 * <br/>description: 保存应用Context, 供工具类使用
 */
public class ExApplication extends Application {
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
