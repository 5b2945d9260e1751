package com.rentalor.prefs;

import android.content.Context;

/**
 * className: PreferencesHelper
 * <br/>description: 同 {@link SharedPrefs}
 */
public class PreferencesHelper extends SharedPrefs {

	public PreferencesHelper(Context context, String name) {
		super(context, name);
	}
}
