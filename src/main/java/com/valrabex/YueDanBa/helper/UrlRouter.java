/*
 * Turns in-app links into screen launches. routeWithFlag matches a scheme name, mostly ignoring
 * case, and passes the uri (an id or a URL, depending on the target) and title to that screen's
 * starter; route is the same call with request code -1. routeUrl works on full URIs instead: phone
 * links and .apk files go to IntentUtils, app links are matched by prefix, and the returned
 * boolean tells the caller whether the link was consumed. Neither method keeps any state; they
 * read the current user only where a target needs it.
 */
package com.valrabex.YueDanBa.helper;

import android.app.Activity;
import android.net.Uri;

import com.rentalor.util.IntentUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.activity.OtherPesonalCenter;
import com.valrabex.YueDanBa.activity.ProductListAct;
import com.valrabex.YueDanBa.activity.community.PostInfoAct;
import com.valrabex.YueDanBa.activity.community.SubjectInfoAct;
import com.valrabex.YueDanBa.activity.goods.GoodThingsAllActivity;
import com.valrabex.YueDanBa.activity.personal.MessageListAct;
import com.valrabex.YueDanBa.activity.personal.SignInAct;
import com.valrabex.YueDanBa.activity.product.ProductInfoAct;
import com.valrabex.YueDanBa.activity.topic.TopicInfoAct;
import com.valrabex.YueDanBa.activity.topic.TopicListAct;
import com.valrabex.YueDanBa.activity.web.BrowserActivity;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.common.ActivityLaunchSchemeType;
import com.valrabex.YueDanBa.bean.common.ActivityLaunchType;
import com.valrabex.YueDanBa.bean.topic.TopicInfo;
import com.valrabex.YueDanBa.common.ActionStore;

/**
 * deeplink start activity
 */
public class UrlRouter implements ActivityLaunchSchemeType, ActivityLaunchType {

    /**
     * 统一路由
     */
    public static void route(Activity activity, String scheme, String uri, String title) {
        // The -1 request code only matters for topic_detail, the one branch that starts for a
        // result.
        routeWithFlag(activity, scheme, uri, title, -1);
    }

    /**
     * 统一路由
     */
    public static void routeWithFlag(Activity activity, String scheme, String uri, String title, int requestCode) {
        // A null activity does nothing. A null or unknown scheme matches no branch, so nothing
        // opens.
        if (activity == null) return;
        if ("webview".equalsIgnoreCase(scheme)) {
            BrowserActivity.startActivity(activity, uri, title);
        } else if ("topic_list".equalsIgnoreCase(scheme)) {
            TopicListAct.startWithIds(activity, uri, title);
        } else if ("topic_detail".equalsIgnoreCase(scheme)) {
            // The liked flag is worked out as in TopicItemClickListener: "1" if ActionStore
            // reports STATE_LIKED for this user, otherwise "0".
            String userId = BanTangApp.getUserPrefs().getUser().getUser_id();
            TopicInfo topic = new TopicInfo();
            topic.setId(uri);
            TopicInfoAct.startForResult(activity, uri, requestCode, (ActionStore.STATE_LIKED == BanTangApp.getActionStore().getTopicState(userId, topic)) ? "1" : "0");
        } else if ("product_list".equalsIgnoreCase(scheme)) {
            ProductListAct.start(activity, uri, title);
        } else if ("product_detail".equals(scheme)) {
            ProductInfoAct.start(activity, uri, 0);
        } else if ("post_detail".equalsIgnoreCase(scheme)) {
            PostInfoAct.startById(activity, uri);
        } else if ("subject_detail".equalsIgnoreCase(scheme)) {
            SubjectInfoAct.startById(activity, uri);
        } else if ("users_detail".equalsIgnoreCase(scheme)) {
            OtherPesonalCenter.start(activity, uri, "", "");
        } else if ("notice_list".equalsIgnoreCase(scheme)) {
            MessageListAct.startWithType(activity, uri);
        } else if ("goods".equalsIgnoreCase(scheme)) {
            GoodThingsAllActivity.startActivity(activity);
        } else if ("signin".equalsIgnoreCase(scheme)) {
            SignInAct.start(activity);
        } else if ("appview_share".equalsIgnoreCase(scheme)) {
            BrowserActivity.startActivity(activity, uri, title);
        } else if ("scheme_url".equalsIgnoreCase(scheme)) {
            BrowserActivity.startActivity(activity, uri, title);
        } else if ("activity".equalsIgnoreCase(scheme)) {
            // Appends the user's access token, user id and type=2 as query parameters: uri "p"
            // becomes "p?random=...&user_id=...&type=2".
            User user = BanTangApp.getUserPrefs().getUser();
            String params = "?" + "random="
                    + user.getAccess_token() + "&" + "user_id="
                    + user.getUser_id() + "&" + "type=2";
            BrowserActivity.startActivity(activity, uri + params, title);
        }
    }


    /**
     * URL跳转
     */
    public static boolean routeUrl(Activity activity, String uri) {
        // Checks run in order and the first match wins, because every branch is a prefix or suffix
        // test. A null or empty uri returns false.
        boolean handled = false;
        if (StringUtils.isEmpty(uri)) return handled;
        if (uri.startsWith("tel:")) {//电话前缀
            IntentUtils.callPhone(Uri.parse(uri));
            handled = true;
        } else if (uri.endsWith(".apk")) {//下载apk
            IntentUtils.openUrl(uri, true);
            handled = true;

        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/login")) {
            // The login link always counts as handled, even when the user is already logged in and
            // nothing opens.
            if (!BanTangApp.getUserPrefs().getUser().isLogin())//未登录时跳转登录
                Login.start(activity);
            handled = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/topic/list")) {
            TopicListAct.startWithUri(activity, uri);
            handled = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/topic/detail")) {
            TopicInfoAct.start(activity, uri);
            handled = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/product/list")) {
            ProductListAct.startByUri(activity, uri);
            handled = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/product/detail")) {
            ProductInfoAct.startByUri(activity, uri);
            handled = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/post/detail")) {
            PostInfoAct.startByUri(activity, uri);
            handled = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/subject/detail")) {
            SubjectInfoAct.startByUri(activity, uri);
            handled = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/users/detail")) {
            OtherPesonalCenter.startByUri(activity, uri);
            handled = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/notice/list")) {
            MessageListAct.startFromUri(activity, uri);
            handled = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/goods")) {
            GoodThingsAllActivity.startActivity(activity);
            handled = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/signin")) {
            SignInAct.start(activity);
            handled = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/index")) {//首页
            handled = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/share")) {//分享
            handled = true;
        }
        return handled;
    }

    /**
     * 是否是分享地址
     */
    public static boolean isShareUrl(String uri) {
        // Returns false for null or empty; otherwise it uses the same prefix test as routeUrl's
        // share branch.
        return StringUtils.isEmpty(uri) ? false : uri.startsWith("bantang://com.valrabex.YueDanBa/share");
    }
}
