// Stand-in for the Alibaba Baichuan (TAE) SDK: the stand-in session sets no web cookies.
package com.taobao.tae.sdk.ui.support;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivitySupport {

    private static final WebViewActivitySupport instance = new WebViewActivitySupport();

    private final Map<String, String[]> cookies = new HashMap<String, String[]>();

    public static WebViewActivitySupport getInstance() {
        return instance;
    }

    public Map<String, String[]> getCookies() {
        return cookies;
    }
}
