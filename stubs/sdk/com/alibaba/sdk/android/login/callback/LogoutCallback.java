// Stand-in for the Alibaba Baichuan (TAE) SDK (logout callback; the app passes null).
package com.alibaba.sdk.android.login.callback;

public interface LogoutCallback {
}
