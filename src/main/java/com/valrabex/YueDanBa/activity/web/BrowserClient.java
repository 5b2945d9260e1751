/*
 * Lets UrlRouter decide every link the page tries to open, passing it the activity as context.
 */
package com.valrabex.YueDanBa.activity.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrabex.YueDanBa.helper.UrlRouter;

/**
 * Links the app knows open its screens; any other link loads in the same web view.
 */
class BrowserClient extends WebViewClient {
    final BrowserActivity activity;

    BrowserClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells WebView the url was handled and must not be loaded; returning false
        // lets the web view load it itself.
        return UrlRouter.routeUrl(activity, url);
    }
}
