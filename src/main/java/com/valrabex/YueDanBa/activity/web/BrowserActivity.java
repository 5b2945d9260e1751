/*
 * The static starter puts the url and title extras into an intent. onCreate sets the layout and
 * then loads the url. initContentView sets up the web view and attaches two clients that share
 * this activity; the chrome client writes into titleView. Back steps through the page history
 * before it closes the screen.
 */
package com.valrabex.YueDanBa.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.lib.activity.JzydActivity;

/**
 * 网页: loads the "url" extra; the title bar shows the "title" extra, or the page's own title when
 * that is empty. App links (bantang://, tel:, .apk) in the page go through UrlRouter.
 */
public class BrowserActivity extends JzydActivity {
    /**
     * Assigned only in initContentView, which also turns on JavaScript and DOM storage and
     * attaches both clients.
     */
    WebView webView;
    /**
     * Assigned in initTitleView; BrowserChromeClient writes page titles into it, so it has to
     * exist before the first page title arrives.
     */
    TextView titleView;

    public static void startActivity(Activity from, String url, String title) {
        from.startActivity(newIntent(from, BrowserActivity.class, url, title));
    }

    /**
     * Takes the target class as a parameter, so another activity class that reads the same "url"
     * and "title" extras can be started with the same intent.
     */
    protected static Intent newIntent(Activity from, Class<?> cls, String url, String title) {
        Intent intent = new Intent(from, cls);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web_browser);
        // webView stays null until initContentView runs, so that method has to run during the
        // preceding calls for this line to work.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Left empty: all the content comes from the url extra loaded in onCreate.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        // Shows the title extra as given. BrowserChromeClient replaces it with the page's title
        // only when the extra is empty.
        titleView = addTitleMiddleTextViewWithBack(getIntent().getStringExtra("title"));
        FontManager.applyTypeface(titleView);
    }

    @Override
    protected void initContentView() {
        webView = (WebView) findViewById(R.id.wvBrowser);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are off by default in WebView, so pages that rely on scripts
        // or web storage need both turned on.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new BrowserClient(this));
        webView.setWebChromeClient(new BrowserChromeClient(this));
    }

    @Override
    public void onBackPressed() {
        // Back first moves back through the page history; the activity closes only when there is
        // no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the web view before the activity's own teardown, and nothing may use webView
        // after this.
        webView.destroy();
        super.onDestroy();
    }
}
