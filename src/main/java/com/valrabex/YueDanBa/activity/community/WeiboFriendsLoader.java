/*
 * Loads the authorized Weibo account's friends on the loader thread. It starts the SDK request,
 * blocks on a one-shot latch until a listener callback on the main thread releases it, then parses
 * the saved JSON into one InviteFriendPkg. The callbacks and fetchInviteFriends share only
 * response and the latch. A null return means timeout, an SDK error, interruption or bad JSON,
 * while an empty list means the answer held no users.
 */
package com.valrabex.YueDanBa.activity.community;

import android.content.Context;

import com.rentalor.http.client.HttpTaskClient;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI;
import com.valrabex.YueDanBa.api.loader.BackgroundLoader;
import com.valrabex.YueDanBa.bean.community.InviteFriend;
import com.valrabex.YueDanBa.bean.community.InviteFriendPkg;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The Weibo friends of the authorized account, as one "invite" group. The SDK answers on the main
 * thread; the loader thread waits for it.
 */
class WeiboFriendsLoader extends BackgroundLoader implements RequestListener {

    private final Context context;
    /**
     * Whichever callback arrives releases this latch, and it is never reset, so a second fetch on
     * the same instance would not wait.
     */
    private final CountDownLatch answered = new CountDownLatch(1);
    /**
     * Written on the main thread before the latch is released, and read on the loader thread after
     * await returns.
     */
    private volatile String response;

    WeiboFriendsLoader(Context context) {
        this.context = context;
    }

    void load() {
        startLoading();
    }

    @Override
    protected List<InviteFriendPkg> fetchInviteFriends(HttpTaskClient client) {
        Oauth2AccessToken token = InviteFriendsRelationWeiboSinaFra.weiboToken(context);
        // Asks for up to 200 friends from cursor 0 for the token's uid, with this object as the
        // listener; the call returns at once and the answer arrives in onComplete or
        // onWeiboException.
        new FriendshipsAPI(context, InviteFriendsRelationWeiboSinaFra.WEIBO_APP_KEY, token)
                .friends(Long.parseLong(token.getUid()), 200, 0, true, this);
        try {
            // Both a 15 second timeout and an exception callback that left response null end with
            // null.
            if (!answered.await(15, TimeUnit.SECONDS) || response == null) {
                return null;
            }
            String text = response.trim();
            // the Weibo API wraps the list in "users"
            JSONArray users = text.startsWith("[") ? new JSONArray(text) : new JSONObject(text).getJSONArray("users");
            InviteFriendPkg pkg = new InviteFriendPkg(1);
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                InviteFriend friend = new InviteFriend();
                // Prefers idstr, and when it is absent reads id as a string instead.
                friend.setUser_id(user.optString("idstr", user.optString("id")));
                friend.setNickname(user.optString("screen_name"));
                friend.setAvatar(user.optString("profile_image_url"));
                pkg.add(friend);
            }
            List<InviteFriendPkg> list = new ArrayList<InviteFriendPkg>();
            // An answer with no users yields an empty list rather than null, so it stays distinct
            // from a failure.
            if (!pkg.isEmpty()) {
                list.add(pkg);
            }
            return list;
        } catch (InterruptedException e) {
            // await cleared the interrupt flag, so it is set again for code further up this
            // thread.
            Thread.currentThread().interrupt();
            return null;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void onComplete(String response) {
        // response is stored before countDown, so the waiting thread sees it as soon as await
        // returns.
        this.response = response;
        answered.countDown();
    }

    @Override
    public void onWeiboException(WeiboException e) {
        // Releases the waiter without a response, and fetchInviteFriends turns that into null.
        answered.countDown();
    }
}
