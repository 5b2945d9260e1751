// Stand-in for the QQ Connect SDK (error passed to IUiListener.onError).
package com.tencent.tauth;

public class UiError {
}
