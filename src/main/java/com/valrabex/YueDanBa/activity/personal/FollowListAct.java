/*
 * Shows a following list on top of BaseUserListAct, choosing the title and the request by whether
 * the passed user is the signed-in one. initTitleView sets isSelf, so it must run before the first
 * page request if the self case is to be used.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.content.Context;
import android.content.Intent;

import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.pesonal.FollowList;
import com.valrabex.YueDanBa.bean.pesonal.UserInfo;
import com.valrabex.lib.http.HttpParams;

public class FollowListAct extends BaseUserListAct {
    boolean isSelf;

    public static void startFollowList(Context cxt, UserInfo user) {
        Intent intent = new Intent();
        intent.setClass(cxt, FollowListAct.class);
        intent.putExtra("UserInfo", user);
        cxt.startActivity(intent);
    }

    /**
     * The self case sends flag 1 with an empty id, and anyone else sends flag 2 with their id. For
     * example, viewing user 42 sends (page, limit, 2, "42").
     */
    @Override
    public HttpParams createHttpParams(int page, int limit) {
        if (!this.isSelf) {
            UserInfo person = (UserInfo) getIntent().getSerializableExtra("UserInfo");
            return new HttpParams(ApiRequests.attentionList(page, limit, 2, person.getUser_id()), FollowList.class);
        }
        return new HttpParams(ApiRequests.attentionList(page, limit, 1, ""), FollowList.class);
    }

    public void checkIsSelf() {
        User user = BanTangApp.getUserPrefs().getUser();
        UserInfo person = (UserInfo) getIntent().getSerializableExtra("UserInfo");
        // Compares user ids; both the stored user's id and the UserInfo extra must be non-null.
        this.isSelf = user.getUser_id().equals(person.getUser_id());
    }

    @Override
    protected void initTitleView() {
        checkIsSelf();
        if (this.isSelf) {
            addTitleMiddleTextViewWithBack("我的关注");
        } else {
            addTitleMiddleTextViewWithBack("Ta的关注");
        }
    }
}
