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

/**
 * deeplink start activity
 */
public class UrlRouter implements ActivityLaunchSchemeType, ActivityLaunchType {

    /**
     * 统一路由
     */
    public static void route(Activity ac, String scheme, String uri, String title) {
        routeWithFlag(ac, scheme, uri, title, -1);
    }

    /**
     * 统一路由
     */
    public static void routeWithFlag(Activity ac, String scheme, String uri, String title, int requestCode) {
        if (ac == null) return;
        if ("webview".equalsIgnoreCase(scheme)) {
            BrowserActivity.startActivity(ac, uri, title);
        } else if ("topic_list".equalsIgnoreCase(scheme)) {
            TopicListAct.startWithIds(ac, uri, title);
        } else if ("topic_detail".equalsIgnoreCase(scheme)) {
            String userId = BanTangApp.getUserPrefs().getUser().getUser_id();
            TopicInfo t = new TopicInfo();
            t.setId(uri);
            TopicInfoAct.startForResult(ac, uri, requestCode, (3 == BanTangApp.getActionStore().getTopicState(userId, t)) ? "1" : "0");
        } else if ("product_list".equalsIgnoreCase(scheme)) {
            ProductListAct.start(ac, uri, title);
        } else if ("product_detail".equals(scheme)) {
            ProductInfoAct.start(ac, uri, 0);
        } else if ("post_detail".equalsIgnoreCase(scheme)) {
            PostInfoAct.startById(ac, uri);
        } else if ("subject_detail".equalsIgnoreCase(scheme)) {
            SubjectInfoAct.startById(ac, uri);
        } else if ("users_detail".equalsIgnoreCase(scheme)) {
            OtherPesonalCenter.start(ac, uri, "", "");
        } else if ("notice_list".equalsIgnoreCase(scheme)) {
            MessageListAct.startWithType(ac, uri);
        } else if ("goods".equalsIgnoreCase(scheme)) {
            GoodThingsAllActivity.startActivity(ac);
        } else if ("signin".equalsIgnoreCase(scheme)) {
            SignInAct.start(ac);
        } else if ("appview_share".equalsIgnoreCase(scheme)) {
            BrowserActivity.startActivity(ac, uri, title);
        } else if ("scheme_url".equalsIgnoreCase(scheme)) {
            BrowserActivity.startActivity(ac, uri, title);
        } else if ("activity".equalsIgnoreCase(scheme)) {
            User user = BanTangApp.getUserPrefs().getUser();
            String params = "?" + "random="
                    + user.getAccess_token() + "&" + "user_id="
                    + user.getUser_id() + "&" + "type=2";
            BrowserActivity.startActivity(ac, uri + params, title);
        }
    }


    /**
     * URL跳转
     */
    public static boolean routeUrl(Activity ac, String uri) {
        boolean b = false;
        if (StringUtils.isEmpty(uri)) return b;
        if (uri.startsWith("tel:")) {//电话前缀
            IntentUtils.callPhone(Uri.parse(uri));
            b = true;
        } else if (uri.endsWith(".apk")) {//下载apk
            IntentUtils.openUrl(uri, true);
            b = true;

        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/login")) {
            if (!BanTangApp.getUserPrefs().getUser().isLogin())//未登录时跳转登录
                Login.start(ac);
            b = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/topic/list")) {
            TopicListAct.startWithUri(ac, uri);
            b = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/topic/detail")) {
            TopicInfoAct.start(ac, uri);
            b = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/product/list")) {
            ProductListAct.startByUri(ac, uri);
            b = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/product/detail")) {
            ProductInfoAct.startByUri(ac, uri);
            b = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/post/detail")) {
            PostInfoAct.startByUri(ac, uri);
            b = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/subject/detail")) {
            SubjectInfoAct.startByUri(ac, uri);
            b = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/users/detail")) {
            OtherPesonalCenter.startByUri(ac, uri);
            b = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/notice/list")) {
            MessageListAct.startFromUri(ac, uri);
            b = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/goods")) {
            GoodThingsAllActivity.startActivity(ac);
            b = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/signin")) {
            SignInAct.start(ac);
            b = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/index")) {//首页
            b = true;
        } else if (uri.startsWith("bantang://com.valrabex.YueDanBa/share")) {//分享
            b = true;
        }
        return b;
    }

    /**
     * 是否是分享地址
     */
    public static boolean isShareUrl(String uri) {
        return StringUtils.isEmpty(uri) ? false : uri.startsWith("bantang://com.valrabex.YueDanBa/share");
    }
}
