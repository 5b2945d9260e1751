/*
 * Runs the app's request builders end to end. A BackendServer is started once for the class on a
 * free loopback port, and the yuedanba.host property points at it. Each test then sends requests
 * through HttpTask and reads back the parsed beans. The server's in-memory store lives for the
 * whole class, so follows, likes and comments made by one test stay visible to the others,
 * whatever order they run in.
 */
package com.valrabex.YueDanBa.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.rentalor.http.task.HttpTask;
import com.rentalor.net.http.HttpRequest;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.bean.EditId;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.community.ChoiceList;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.bean.pesonal.FollowList;
import com.valrabex.YueDanBa.bean.pesonal.Product;
import com.valrabex.YueDanBa.bean.pesonal.UserInfo;
import com.valrabex.YueDanBa.bean.product.Info.CommentItem;
import com.valrabex.YueDanBa.bean.product.LikeResult;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stub.backend.BackendServer;

/** The api/*.java builders run through HttpTask against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendApiTest {

    private static BackendServer server;
    private static String previousHost;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start(0);
        // The old value is kept so stopBackend can restore it, or clear the property when there
        // was none.
        previousHost = System.getProperty("yuedanba.host");
        System.setProperty("yuedanba.host", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        if (previousHost == null) {
            System.clearProperty("yuedanba.host");
        } else {
            System.setProperty("yuedanba.host", previousHost);
        }
    }

    /** What one request ended with: a result, or a failure code and message. */
    static final class Outcome {
        /**
         * Set last by either callback; run polls it to know the request has ended.
         */
        boolean done;
        Object result;
        int code;
        String msg;
    }

    /**
     * Executes the task, then idles the Robolectric main looper every 10 ms for up to 10 s so that
     * callbacks posted to the main thread get to run. A request still unanswered after that fails
     * the test, and the message names its URL.
     */
    private static Outcome run(HttpRequest request, Class<?> resultClass) throws InterruptedException {
        final Outcome out = new Outcome();
        HttpTask task = new HttpTask(request);
        task.setListener(new com.valrabex.lib.http.HttpTask(resultClass) {
            @Override
            public void onTaskResult(Object result) {
                out.result = result;
                out.done = true;
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                out.code = code;
                out.msg = msg;
                out.done = true;
            }
        });
        task.execute();
        for (long end = System.currentTimeMillis() + 10000; !out.done && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer from " + request.getUrl(request.getHost()), out.done);
        return out;
    }

    private static Object ok(HttpRequest request, Class<?> resultClass) throws InterruptedException {
        Outcome out = run(request, resultClass);
        // Success means onTaskFailed never set a message. The result itself may still be null.
        assertNull("failed: " + out.msg, out.msg);
        return out.result;
    }

    private static User login(String phone) throws InterruptedException {
        User user = (User) ok(ApiRequests.loginUser(phone, "123456", ""), User.class);
        // The user is also put into BanTangApp's prefs. Most later calls in a test pass no token
        // of their own; only likeCategoryList is handed the access token explicitly.
        BanTangApp.getUserPrefs().setUser(user);
        return user;
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServerMessage() throws Exception {
        Outcome out = run(ApiRequests.loginUser("13800000001", "wrong-password", ""), User.class);
        assertNull(out.result);
        assertEquals(BackendServer.REFUSED, out.code);
        assertEquals("手机号或密码错误", out.msg);
    }

    @Test
    public void likeCommentAndFollowShowInTheNextLists() throws Exception {
        User user = login("13800000005");

        LikeResult like = (LikeResult) ok(ProductApi.addProductLike("102", "1"), LikeResult.class);
        assertTrue(like.isResult());
        @SuppressWarnings("unchecked")
        List<Product> liked = (List<Product>) ok(ApiRequests.likeCategoryList("0", "2", 0, 10, 1, user.getAccess_token(), "0"), Product.class);
        assertEquals("102", liked.get(0).getObject_id());

        EditId comment = (EditId) ok(ProductApi.addComment("102", "铲子很顺手", "", ""), EditId.class);
        @SuppressWarnings("unchecked")
        List<CommentItem> comments = (List<CommentItem>) ok(ProductApi.listProductComments("102", 0, 10), CommentItem.class);
        // The id returned by addComment must match the first row, so the newest comment is
        // expected at the top.
        assertEquals(comment.getId(), comments.get(0).getId());
        assertEquals("铲子很顺手", comments.get(0).getConent());

        FollowList before = (FollowList) ok(ApiRequests.attentionList(0, 10, 1, ""), FollowList.class);
        for (UserInfo u : before.getList()) {
            // User 4 must not be followed yet; otherwise the first-row checks after addFollow
            // could pass without the follow having worked.
            assertFalse("4".equals(u.getUser_id()));
        }
        // addFollow is parsed as a String; only that some result came back is checked.
        assertNotNull(ok(CommunityApi.addFollow("4"), String.class));
        FollowList after = (FollowList) ok(ApiRequests.attentionList(0, 10, 1, ""), FollowList.class);
        assertEquals("4", after.getList().get(0).getUser_id());
        assertEquals("1", after.getList().get(0).getAttention_type());
    }

    @Test
    public void pagingEndsOnAShortPage() throws Exception {
        Set<String> seen = new HashSet<String>();
        int page = 0;
        int size;
        // Pages start at 0 and each asks for 4 posts. The loop stops on the first page holding
        // fewer, which may be empty: with 10 recommended posts it reads 4, 4, then 2; with 8 it
        // reads 4, 4, 0.
        do {
            ChoiceList list = (ChoiceList) ok(CommunityApi.editorRecommendList(page++, 4, ""), ChoiceList.class);
            size = list.getList().size();
            for (PostInfo post : list.getList()) {
                // Set.add returns false for an id already seen, so a post served on two pages
                // fails here.
                assertTrue("repeated post " + post.getId(), seen.add(post.getId()));
            }
        } while (size == 4);
        int recommended = 0;
        // Recommended posts are counted straight from the server's store, so the final check shows
        // that paging skipped none.
        for (JSONObject post : server.store().posts.values()) {
            recommended += "1".equals(post.getString("is_recommend")) ? 1 : 0;
        }
        assertTrue(size < 4);
        assertEquals(recommended, seen.size());
    }
}
