package com.valrabex.lib.zshare.account;

import android.content.Context;

/**
 * Stored QQ token.
 */
public class QqAccount extends ShareAccount {

	QqAccount(Context context) {
		super(context, "share_account_qq");
	}

	public static QqAccount get(Context context) {
		return new QqAccount(context);
	}
}
