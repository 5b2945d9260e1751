/*
 * Copies each page title the web view reports into the activity's title bar, but only while the
 * caller gave no title.
 */
package com.valrabex.YueDanBa.activity.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.rentalor.util.StringUtils;

/**
 * With no title given by the caller, the page's title fills the title bar.
 */
class BrowserChromeClient extends WebChromeClient {
    final BrowserActivity activity;

    BrowserChromeClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The extra is read again on every title, so with an empty extra each page navigated to
        // later also replaces the bar text.
        if (StringUtils.isEmpty(activity.getIntent().getStringExtra("title"))) {
            activity.titleView.setText(title);
        }
    }
}
