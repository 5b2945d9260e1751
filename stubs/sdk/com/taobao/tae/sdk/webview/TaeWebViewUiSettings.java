// Stand-in for the Alibaba Baichuan (TAE) SDK (web page settings).
package com.taobao.tae.sdk.webview;

public class TaeWebViewUiSettings {

    public String title;
}
