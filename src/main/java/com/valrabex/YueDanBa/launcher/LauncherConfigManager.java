/*
 * Keeps the launcher's online configuration in a preferences store and hands each fresh copy to
 * waiting listeners. registerConfigListener starts a config request unless one is already running,
 * then attaches the listener. OnLineConfigTask later calls saveConfig, notifyListeners and
 * clearListeners, so each listener hears one update or one onDetached and must register again for
 * the next. After a successful load, loadSearchJs fetches the goods-page script, which
 * JsContentTask stores through saveGoodsPageJs. The getters read stored values back, with built-in
 * search templates and a built-in script as fallbacks.
 */
package com.valrabex.YueDanBa.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.rentalor.net.http.HttpRequest;
import com.rentalor.http.task.HttpTask;
import com.rentalor.prefs.PreferencesHelper;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.api.CommonApi;
import com.valrabex.YueDanBa.bean.launcher.OnLineConfig;
import com.valrabex.YueDanBa.bean.launcher.WebSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络加载Launcher配置管理类.
 */
public class LauncherConfigManager {

    /**
     * Store named onLineConfig; every read and write in this class goes through it, either
     * directly or through an editor that a caller commits.
     */
    private PreferencesHelper preferences;
    private final String keySearchTitleDefault = "searchTitleDefault";
    private final String keySearchUrlDefault = "searchUrlDefault";
    private final String keySearchUrlTaobao = "searchUrlTaobao";
    private final String keySearchUrlTmall = "searchUrlTmall";
    private final String keySearchUrlJingdong = "searchUrlJingdong";
    private final String keyGoodsPageJs = "goodsPageContentJs";
    private final String keyPointStoreUrl = "pointStoreUrl";
    private final String keySignInPic = "sign_in_pic";
    /**
     * Fallback templates used when no URL of that kind has been stored; getDefaultSearchUrl also
     * falls back to taobaoSearchTemplate.
     */
    private final String taobaoSearchTemplate = "https://s.m.taobao.com/h5?q=[search_key]";
    private final String tmallSearchTemplate = "https://s.m.tmall.com/m/search.htm?q=[search_key]";
    private final String jingdongSearchTemplate = "http://m.jd.com/ware/search.action?keyword" +
            "=[search_key]";
    /**
     * Every occurrence of this token in a template is replaced by the URL-encoded keyword.
     */
    private final String searchKeyPlaceholder = "[search_key]";
    private final String keySignedIn = "is_sign_in";
    private final String keyAppStartTimes = "app_start_times";
    private final String keyNeedRefreshCredit = "need_refresh_credit";

    /**
     * Created lazily by getInstance and dropped by release; the next getInstance then builds a new
     * instance with no listeners and no tasks.
     */
    private static LauncherConfigManager instance;
    /**
     * Listeners waiting on the current config request; the list is emptied after every success or
     * failure.
     */
    private List<ConfigListener> listeners;

    private LauncherConfigManager(Context context) {
        super();
        preferences = new PreferencesHelper(context, "onLineConfig");
        listeners = new ArrayList<ConfigListener>(5);
    }

    /**
     * Only the first context passed here is used, because later calls return the existing
     * instance.
     */
    public static LauncherConfigManager getInstance(Context context) {

        if (instance == null) {
            instance = new LauncherConfigManager(context);
        }
        return instance;
    }

    /**
     * 释放资源，如果这个实例类还会被使用的话需要重新获取.
     */
    public static void release() {
        if (instance != null) {
            // Running requests are cancelled before the instance is dropped; registered listeners
            // get no onDetached.
            instance.onDestroy();
            instance = null;
        }
    }

    private void putPointStoreUrl(SharedPreferences.Editor editor, String pointStoreUrl) {

        editor.putString(keyPointStoreUrl, pointStoreUrl);
    }

    /**
     * Entries are handled in list order, so a later entry of the same kind overwrites an earlier
     * one in the editor. An empty list writes nothing, and previously stored URLs remain.
     */
    private void putSearchUrls(SharedPreferences.Editor editor, List<WebSearch>
            webSearches) {

        if (!CollectionUtil.isEmpty(webSearches)) {
            for (int i = 0; i < webSearches.size(); i++) {
                WebSearch webSearch = webSearches.get(i);
                // The three kinds are exclusive alternatives, while isDefault is checked
                // separately, so one entry can set both its kind's URL and the default URL and
                // title.
                if (webSearch.isTaobao()) {
                    editor.putString(keySearchUrlTaobao, webSearch.getUrl());
                } else if (webSearch.isTmall()) {
                    editor.putString(keySearchUrlTmall, webSearch.getUrl());
                } else if (webSearch.isJingdong()) {
                    editor.putString(keySearchUrlJingdong, webSearch.getUrl());
                }
                if (webSearch.isDefault()) {
                    editor.putString(keySearchUrlDefault, webSearch.getUrl());
                    editor.putString(keySearchTitleDefault, webSearch.getTitle());
                }
            }
        }
    }

    /**
     * Everything except the signed-in flag goes into one editor and is committed together, so
     * readers see either the old or the new set of URLs, picture and start count.
     */
    void saveConfig(OnLineConfig config) {
        SharedPreferences.Editor editor = preferences.edit();
        putSearchUrls(editor, config.getWeb_search());
        putPointStoreUrl(editor, config.getCredit_mall_url());
        // The stored picture must be compared before putSignInPic overwrites it; after the write
        // the two would always match. A null picture from the config never equals the stored
        // string, so it takes the reset branch.
        if (getSignInPic().equals(config.getSignin_bg_1())) {
            // 没有更新
            incrementStartTimes(editor);
        } else {
            // 更新了签到背景，重置签到时间、图片
            resetSignInState(editor);
            saveSignedIn(false);
        }
        // Empty URLs are skipped, so the stored picture is kept when the config carries none.
        putSignInPic(editor, config.getSignin_bg_1());
        // commit writes synchronously on the calling thread; its boolean result is not checked
        // here.
        editor.commit();
    }

    // 假定应用启动一次
    private void incrementStartTimes(SharedPreferences.Editor editor) {
        // Each saved config counts as one start, so a stored 3 becomes 4. The value sits only in
        // the editor until saveConfig commits it.
        int times = getAppStartTimes();
        editor.putInt(keyAppStartTimes, times + 1);
    }

    private void putSignInPic(SharedPreferences.Editor editor, String picUrl) {
        if (!StringUtils.isEmpty(picUrl)) {
            editor.putString(keySignInPic, picUrl);
        }
    }

    /**
     * Runs after saveConfig, so a listener that reads the getters inside onConfigUpdated already
     * sees the new values.
     */
    void notifyListeners(OnLineConfig config) {
        for (int i = 0; i < listeners.size(); i++) {
            ConfigListener listener = listeners.get(i);
            listener.onConfigUpdated(config);
        }
    }

    /**
     * Null is ignored. A listener added twice is called twice. onAttached runs directly on the
     * registering thread, right after the add.
     */
    private void registerListener(ConfigListener listener) {
        if (listener != null) {
            listeners.add(listener);
            listener.onAttached();
        }
    }

    /**
     * Live while the script request exists; JsContentTask clears it when the request ends either
     * way, and cancelTasks clears it too.
     */
    HttpTask jsContentTask;

    /**
     * Called by OnLineConfigTask with the script URL from the freshly loaded config.
     */
    final void loadSearchJs(String url) {
        // 请求js配置
        jsContentTask = new HttpTask();
        jsContentTask.setRequest(HttpRequest.newGetRequest(url, ""));
        jsContentTask.setListener(new JsContentTask(this));
        jsContentTask.execute();
    }

    /**
     * 保存页面内容js.
     */
    final void saveGoodsPageJs(String js) {
        // A null script is stored as empty, which getGoodsPageScript treats as absent and answers
        // with the built-in script.
        preferences.putString(keyGoodsPageJs, StringUtils.nullToEmpty(js));
    }

    private void onDestroy() {
        cancelTasks();
    }

    /**
     * Non-null from requestConfig until OnLineConfigTask clears it; isConfigLoading checks it to
     * avoid starting a second request.
     */
    HttpTask onlineConfigTask;

    private void requestConfig() {
        onlineConfigTask = new HttpTask();
        onlineConfigTask.setRequest(CommonApi.fetchAppInit());
        // The response is parsed into OnLineConfig, and OnLineConfigTask then drives saving,
        // notification and the script download.
        onlineConfigTask.setListener(new OnLineConfigTask(this, OnLineConfig.class));
        onlineConfigTask.execute();
    }

    /**
     * Used on failure: each listener gets onDetached instead of an update, and OnLineConfigTask
     * clears the list afterwards.
     */
    final void notifyListenersReleased() {
        for (int i = 0; i < listeners.size(); i++) {
            ConfigListener listener = listeners.get(i);
            listener.onDetached();
        }
    }

    final void clearListeners() {
        listeners.clear();
    }

    /**
     * True only while a task object exists and reports running; a finished task that has not yet
     * been cleared counts as idle.
     */
    private boolean isConfigLoading() {
        return onlineConfigTask != null && onlineConfigTask.isRunning();
    }

    /**
     * Only running tasks are cancelled, but both fields are cleared regardless, so the next
     * registerConfigListener always starts a new request.
     */
    private void cancelTasks() {
        if (onlineConfigTask != null && onlineConfigTask.isRunning()) {
            onlineConfigTask.cancel();
        }
        if (jsContentTask != null && jsContentTask.isRunning()) {
            jsContentTask.cancel();
        }
        onlineConfigTask = null;
        jsContentTask = null;
    }

    /**
     * 默认的商品页面内容js.
     */
    private String defaultGoodsPageScript() {
        // Built-in script returned when no downloaded one is stored. btGetPageContent(device)
        // picks one of three product-page layouts from the URL via btCheckUrl. It waits for the
        // price and image elements by calling itself every 100 ms, and after 30 calls (btCount is
        // page-global) it reports empty values. The price keeps the text before the first '-' with
        // most non-digit characters removed, so '12.50-20.00' gives '12.50'. The picture URL is
        // cut after '.jpg'. The JSON result is returned for 'ios' and passed to
        // androidHandler.callbackResult for 'android'.
        return "var btCount = 0;\n" +

                "\n" +

                "function btGetPageContent(device){\n" +

                "\tif(!device) return null;\n" +

                "\tvar res = {status: 0};\n" +

                "\tvar url = window.location.href;\n" +

                "\tvar uRes = btCheckUrl(url);\n" +

                "\tif(uRes > 0){\n" +

                "\t\tvar data = {};\n" +

                "\t\tbtCount ++;\n" +

                "\t\tif(btCount <= 30){\n" +

                "\t\t\tswitch(uRes){\n" +

                "\t\t\t\tcase 1:\n" +

                "\t\t\t\t\t\n" +

                "\t\t\t\t\tvar itemPriceLine = document.getElementById('item-price-line');\n" +

                "\t\t\t\t\tif(!itemPriceLine){\n" +

                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +

                "\t\t\t\t\t\treturn;\n" +

                "\t\t\t\t\t}\n" +

                "\t\t\t\t\tvar orange = itemPriceLine.getElementsByClassName('orange');\n" +

                "\t\t\t\t\tvar orangeInner = orange[0].innerHTML;\n" +

                "\t\t\t\t\torangeInner = orangeInner.replace(/<span class=\"lp\">/g,'');\n" +

                "\t\t\t\t\torangeInner = orangeInner.replace(/<\\/span>/g,'');\n" +

                "\t\t\t\t\tdata.price = orangeInner;\n" +

                "\t\t\t\t\t\n" +

                "\t\t\t\t\tvar dtSlider = document.getElementsByClassName('dt-slider');\n" +

                "\t\t\t\t\tif(!dtSlider || dtSlider.length <= 0){\n" +

                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +

                "\t\t\t\t\t\treturn;\n" +

                "\t\t\t\t\t}\n" +

                "\t\t\t\t\tvar imgs =  dtSlider[0].getElementsByTagName('img');\n" +

                "\t\t\t\t\tdata.pic = '';\n" +

                "\t\t\t\t\tif(imgs && imgs.length > 0){\n" +

                "\t\t\t\t\t\tconsole.log(imgs);\n" +

                "\t\t\t\t\t\tdata.pic = imgs[0].src;\n" +

                "\t\t\t\t\t}\n" +

                "\t\t\t\t\tbreak;\n" +

                "\t\t\t\tcase 2:\n" +

                "\t\t\t\t\n" +

                "\t\t\t\t\tvar sPrice = document.getElementById('s-price');\n" +

                "\t\t\t\t\tif(!sPrice){\n" +

                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +

                "\t\t\t\t\t\treturn;\n" +

                "\t\t\t\t\t}\n" +

                "\t\t\t\t\tvar priceOrigin = sPrice.getElementsByClassName('price-origin');\n" +

                "\t\t\t\t\tif(priceOrigin && priceOrigin.length > 0){\n" +

                "\t\t\t\t\t\tdata.price = priceOrigin[0].innerHTML;\n" +

                "\t\t\t\t\t}\n" +

                "\n" +

                "\t\t\t\t\tvar muiPriceInteger = sPrice.getElementsByClassName('mui-price-integer');\n" +

                "\t\t\t\t\tif(muiPriceInteger && muiPriceInteger.length>0){\n" +

                "\t\t\t\t\t\tdata.price = muiPriceInteger[0].innerHTML;\n" +

                "\t\t\t\t\t}\n" +

                "\t\t\t\t\t\n" +

                "\t\t\t\t\tvar scroller = document.getElementsByClassName('scroller');\n" +

                "\t\t\t\t\tif(!scroller || scroller.length <= 0){\n" +

                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +

                "\t\t\t\t\t\treturn;\n" +

                "\t\t\t\t\t}\n" +

                "\t\t\t\t\tvar imgs =  scroller[0].getElementsByTagName('img');\n" +

                "\t\t\t\t\tdata.pic = '';\n" +

                "\t\t\t\t\tif(imgs && imgs.length > 0){\n" +

                "\t\t\t\t\t\tdata.pic = imgs[0].src;\n" +

                "\t\t\t\t\t}\n" +

                "\t\t\t\t\tbreak;\n" +

                "\t\t\t\tcase 3: \n" +

                "\t\t\t\t\n" +

                "\t\t\t\t\tvar price = document.getElementById('price');\n" +

                "\t\t\t\t\tvar prodPrice = document.getElementsByClassName('prod-price')[0];\n" +

                "\t\t\t\t\tprice = price || prodPrice;\n" +

                "\t\t\t\t\tif(!price){\n" +

                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +

                "\t\t\t\t\t\treturn;\n" +

                "\t\t\t\t\t}\n" +

                "\t\t\t\t\tdata.price = price.innerHTML.replace(/[^((0-9)|\\.)]/g,'');\n" +

                "\t\t\t\n" +

                "\t\t\t\t\tvar imgSlider = document.getElementById('imgSlider');\n" +

                "\t\t\t\t\tvar slide = document.getElementById('slide');\n" +

                "\t\t\t\t\tvar imgSL = imgSlider || slide;\n" +

                "\t\t\t\t\tif(!imgSL){\n" +

                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +

                "\t\t\t\t\t\treturn;\n" +

                "\t\t\t\t\t}\n" +

                "\t\t\t\t\tvar imgs =  imgSL.getElementsByTagName('img');\n" +

                "\t\t\t\t\tdata.pic = '';\n" +

                "\t\t\t\t\tif(imgs && imgs.length > 0){\n" +

                "\t\t\t\t\t\tdata.pic = imgs[0].src;\n" +

                "\t\t\t\t\t}\n" +

                "\t\t\t\t\tbreak;\n" +

                "\t\t\t}\n" +

                "\t\t}else{\n" +

                "\t\t\tdata.price = '';\n" +

                "\t\t\tdata.pic = '';\n" +

                "\t\t}\n" +

                "\t\tdata.price = data.price.split('-')[0];\n" +

                "\t\tdata.price = data.price.replace(/[^{0-9|\\.}]/g,'');\n" +

                "\t\tif(data.pic && data.pic.indexOf('.jpg')>0){\n" +

                "\t\t\tdata.pic = data.pic.substring(0,data.pic.indexOf('.jpg')+4);\n" +

                "\t\t}\n" +

                "\t\tdata.url = btTransUrl(url);\n" +

                "\t\tres.status = 1;\n" +

                "\t\tres.data = data;\n" +

                "\t}\n" +

                "\tres = JSON.stringify(res);\n" +

                "\tif(device == 'ios'){\n" +

                "\t\treturn res;\n" +

                "\t}else if(device == 'android'){\n" +

                "\t\tandroidHandler.callbackResult(res);\n" +

                "\t}\n" +

                "}\n" +

                "\n" +

                "var BTtaobaoUrlReg = 'h5.m.taobao.com/awp/core/detail.htm';\n" +

                "\n" +

                "var BTtmallUrlReg = 'detail.m.tmall.com/item.htm';\n" +

                "\n" +

                "var BTjdUrlReg = 'item.m.jd.com/product/';\n" +

                "\n" +

                "var BTjdUrlReg2 = 'item.m.jd.com/ware/view.action';\n" +

                "\n" +

                "function btCheckUrl(url){\n" +

                "\n" +

                "\tif(url.indexOf(BTtaobaoUrlReg) >= 0 ){\n" +

                "\t\treturn 1;\n" +

                "\t}\n" +

                "\n" +

                "\tif(url.indexOf(BTtmallUrlReg) >= 0 ){\n" +

                "\t\treturn 2;\n" +

                "\t}\n" +

                "\n" +

                "\tif(url.indexOf(BTjdUrlReg) >= 0 ){\n" +

                "\t\treturn 3;\n" +

                "\t}\n" +

                "\tif(url.indexOf(BTjdUrlReg2) >= 0 ){\n" +

                "\t\treturn 3;\n" +

                "\t}\n" +

                "\treturn -1;\n" +

                "}\n" +

                "\n" +

                "function btTransUrl(url){\n" +

                "\tif(url.indexOf(BTtaobaoUrlReg) >= 0 ){\n" +

                "\t\tvar res = url.match(/[&|?|\\/]{1}id=[^&]+/);\n" +

                "\t\tif(res){\n" +

                "\t\t\tvar itemId = res[0].split('=')[1];\n" +

                "\t\t\treturn 'http://h5.m.taobao.com/awp/core/detail.htm?id='+itemId;\n" +

                "\t\t}else{\n" +

                "\t\t\treturn url;\n" +

                "\t\t}\n" +

                "\t}\n" +

                "\tif(url.indexOf(BTtmallUrlReg) >= 0 ){\n" +

                "\t\tvar res = url.match(/[&|?|\\/]{1}id=[^&]+/);\n" +

                "\t\tif(res){\n" +

                "\t\t\tvar itemId = res[0].split('=')[1];\n" +

                "\t\t\treturn 'http://detail.m.tmall.com/item.htm?id='+itemId;\n" +

                "\t\t}else{\n" +

                "\t\t\treturn url;\n" +

                "\t\t}\n" +

                "\t}\n" +

                "\tif(url.indexOf(BTjdUrlReg) >= 0 ){\n" +

                "\t\tvar res = url.match(/product\\/.+\\.html/);\n" +

                "\t\tif(res){\n" +

                "\t\t\tvar itemId = res[0].replace('product/','');\n" +

                "\t\t\titemId = itemId.replace('.html','');\n" +

                "\t\t\treturn 'http://item.m.jd.com/product/'+itemId+'.html';\n" +

                "\t\t}else{\n" +

                "\t\t\treturn url;\n" +

                "\t\t}\n" +

                "\t}\n" +

                "\tif(url.indexOf(BTjdUrlReg2) >= 0){\n" +

                "\t\tvar queries = getQueryString(url);\n" +

                "\t\treturn 'http://item.m.jd.com/ware/view.action?wareId='+queries['wareId'];\n" +

                "\t}\n" +

                "\treturn url;\n" +

                "}\n" +

                "\n" +

                "function getQueryString(url){\n" +

                "    var queryString = url.split('?')[1];\n" +

                "    if(!queryString) return;\n" +

                "    queryString = queryString.split('&');\n" +

                "    var queries = {};\n" +

                "    for(var i= 0,len=queryString.length;i<len;i++){\n" +

                "        var tmp = queryString[i].split('=');\n" +

                "        queries[''+tmp[0]] = tmp[1];\n" +

                "    }\n" +

                "    return queries;\n" +

                "}\n";
    }

    public String getTaobaoSearchUrl(String keyword) {
        // Uses the stored template or the built-in one, then replaces the placeholder with the
        // encoded keyword; a null keyword becomes empty, and 'a b' becomes 'a%20b'. A template
        // with no placeholder is returned unchanged.
        String url = preferences.getString(keySearchUrlTaobao, taobaoSearchTemplate);
        return StringUtils.nullToEmpty(url.replace(searchKeyPlaceholder, Uri.encode(StringUtils.nullToEmpty(keyword))));
    }

    /**
     * Commits at once, unlike incrementStartTimes and resetSignInState, which only stage the count
     * in a caller's editor.
     */
    public void saveAppStartTimes(int appStartTimes) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(keyAppStartTimes, appStartTimes);
        editor.commit();
    }

    /**
     * The zero count takes effect only when the caller commits the editor, while the signed-in
     * flag is written at once through saveSignedIn.
     */
    public void resetSignInState(SharedPreferences.Editor editor) {
        saveSignedIn(false);
        editor.putInt(keyAppStartTimes, 0);
    }

    /**
     * Starts a request only when none is running, so callers that register during one request
     * share its single result. Each listener then gets one onConfigUpdated or one onDetached and
     * is removed.
     */
    public void registerConfigListener(ConfigListener listener) {
        if (!isConfigLoading()) {
            requestConfig();
        }
        registerListener(listener);
    }

    public void setNeedRefreshCredit(boolean needRefresh) {
        preferences.putBoolean(keyNeedRefreshCredit, needRefresh);
    }

    public void saveSignedIn(boolean isSignIn) {
        SharedPreferences.Editor editor = preferences.edit();
        preferences.putBoolean(keySignedIn, isSignIn);
        editor.commit();
    }

    public String getDefaultSearchTitle() {
        return preferences.getString(keySearchTitleDefault, "");
    }

    /**
     * Same steps as getTaobaoSearchUrl, with the Tmall key and its built-in template.
     */
    public String getTmallSearchUrl(String keyword) {
        String url = preferences.getString(keySearchUrlTmall, tmallSearchTemplate);
        return StringUtils.nullToEmpty(url.replace(searchKeyPlaceholder, Uri.encode(StringUtils.nullToEmpty(keyword))));
    }

    public boolean unregisterConfigListener(ConfigListener listener) {
        // False for null or for a listener that is not registered; one occurrence is removed, and
        // no onDetached is sent.
        return listener != null && listeners.remove(listener);
    }

    public String getGoodsPageScript() {
        // A stored script that is empty or only whitespace counts as absent, so the built-in
        // script is returned instead.
        String js = StringUtils.trimToEmpty(preferences.getString(keyGoodsPageJs, ""));
        return StringUtils.isEmpty(js) ? defaultGoodsPageScript() : js;
    }

    public String getJingdongSearchUrl(String keyword) {
        // Same steps as getTaobaoSearchUrl, with the Jingdong key and its built-in template.
        String url = preferences.getString(keySearchUrlJingdong, jingdongSearchTemplate);
        return StringUtils.nullToEmpty(url.replace(searchKeyPlaceholder, Uri.encode(StringUtils.nullToEmpty(keyword))));
    }

    public String getPointStoreUrl() {
        return preferences.getString(keyPointStoreUrl, "");
    }

    public String getDefaultSearchUrl(String keyword) {
        // Falls back to taobaoSearchTemplate when no entry marked default has been stored.
        String url = preferences.getString(keySearchUrlDefault, taobaoSearchTemplate);
        return StringUtils.nullToEmpty(url.replace(searchKeyPlaceholder, Uri.encode(StringUtils.nullToEmpty(keyword))));
    }

    /**
     * Last non-empty sign-in picture URL; saveConfig compares against it to decide whether to
     * reset the sign-in state.
     */
    public String getSignInPic() {
        return preferences.getString(keySignInPic, "");
    }

    /**
     * Counted up by each saveConfig and set back to zero whenever the sign-in picture changes.
     */
    public int getAppStartTimes() {
        return preferences.getInt(keyAppStartTimes, 0);
    }

    /**
     * Set to false by saveConfig whenever the sign-in picture changes.
     */
    public boolean isSignedIn() {
        return preferences.getBoolean(keySignedIn);
    }
}
