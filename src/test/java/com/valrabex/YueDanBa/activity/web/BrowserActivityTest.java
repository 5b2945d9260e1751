/*
 * Checks the in-app browser that the router opens for "webview" links. The router is given a url
 * and a title. The test follows BrowserActivity and reads its title label and, through
 * Robolectric's shadow, the url its WebView last loaded. Link handling is tested by calling the
 * WebView client directly with an app link.
 */
package com.valrabex.YueDanBa.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.activity.product.Screens;
import com.valrabex.YueDanBa.activity.topic.TopicInfoAct;
import com.valrabex.YueDanBa.helper.UrlRouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The in-app browser as banners and settings open it.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void webBannerOpensPage() {
        UrlRouter.route(Screens.caller(), "webview", "http://m.shop.example/appview/app_help.html", "常见问题");
        BrowserActivity page = (BrowserActivity) Screens.follow();
        // The fourth route argument becomes the browser's title.
        assertEquals("常见问题", page.titleView.getText().toString());
        WebView web = (WebView) AppDriver.find(page, "wvBrowser");
        // The route's url is loaded as is into the browser's WebView.
        assertEquals("http://m.shop.example/appview/app_help.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void appLinkInPageOpensScreen() {
        UrlRouter.route(Screens.caller(), "webview", "http://m.shop.example/", "");
        BrowserActivity page = (BrowserActivity) Screens.follow();
        WebView web = (WebView) AppDriver.find(page, "wvBrowser");
        // Calls the client's url hook directly, as a tapped link would, so no page content is
        // needed.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "bantang://com.valrabex.YueDanBa/topic/detail?id=1");
        // The app link for topic detail id 1 must start TopicInfoAct rather than load in the
        // browser.
        assertTrue(Screens.follow() instanceof TopicInfoAct);
    }
}
