/*
 * Starts the main screen as the splash does and drives its tabs against a backend started once for
 * the class: the home feed, the category grid, the community picks and follow tab, and the
 * personal tab. Helpers find fragments by class across nested fragment managers. They read list
 * rows through the adapter behind a list's header wrapper, and they sign users in by writing a
 * token issued by the store into the user prefs. Every read or change of the store holds the
 * store's monitor. Tests that add topics or change follows undo this in finally blocks, so later
 * tests see the seeded data.
 */
package com.valrabex.YueDanBa.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.PhoneWithImei;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.ContentSteps;
import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.activity.community.SubjectInfoAct;
import com.valrabex.YueDanBa.activity.personal.SignInAct;
import com.valrabex.YueDanBa.activity.topic.TopicListAct;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.common.Category;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.bean.topic.TopicBanner;
import com.valrabex.YueDanBa.bean.topic.TopicInfo;
import com.valrabex.YueDanBa.fragment.community.ChoiceFra;
import com.valrabex.YueDanBa.fragment.community.FollowFra;
import com.valrabex.YueDanBa.launcher.LauncherConfigManager;
import com.valrabex.YueDanBa.setting.AppSetting;
import com.valrabex.lib.http.HttpTask;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.backend.Store;

/**
 * The main screen, started as the splash starts it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MainFraActTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void freshPrefs() {
        AppSetting.release();
        LauncherConfigManager.release();
    }

    private static Store store() {
        return AppDriver.backend.store();
    }

    /**
     * Signs userId in without the login screen. It puts a token issued by the store and the
     * nickname the store holds for that id into a User saved as the current user. The id must be
     * one of the store's users, since the nickname lookup dereferences the map entry.
     */
    private static void login(String userId) {
        User user = new User();
        user.setUser_id(userId);
        synchronized (store()) {
            user.setAccess_token(store().issueToken(userId));
            user.setNickname(store().users.get(userId).getString("nickname"));
        }
        BanTangApp.getUserPrefs().setUser(user);
    }

    /** Lets the app run until done holds (or about 8 s of app time have passed). */
    private static void waitFor(BooleanSupplier done) {
        // Thirty-two rounds of settle(250) give the 8 s in the comment. The loop stops early once
        // done is true and never fails by itself, so callers assert after it.
        for (int i = 0; i < 32 && !done.getAsBoolean(); i++) {
            AppDriver.settle(250);
        }
    }

    private static MainFraAct openMain() {
        // Uses a bare Robolectric activity as the caller, follows the started main screen, and
        // waits until the home list has rows, so every test begins with a loaded home feed.
        MainFraAct.startMain(Robolectric.buildActivity(Activity.class).setup().get());
        final MainFraAct main = (MainFraAct) AppDriver.followStarted();
        waitFor(() -> !listItems(fragment(main, HomeFra.class)).isEmpty());
        return main;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertStarted(Class<?> cls, Intent intent) {
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    private static void tap(Activity activity, String idName) {
        AppDriver.click(activity, idName);
        AppDriver.settle(1000);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
            if (f != null && f.getChildFragmentManager().getFragments() != null) {
                T child = fragment(f.getChildFragmentManager().getFragments(), cls);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        return fragment(activity.getSupportFragmentManager().getFragments(), cls);
    }

    private static View view(Fragment fragment, String idName) {
        // Looks the id up by name in the app's package and searches the fragment's root view, so
        // the fragment's view must already exist.
        int id = fragment.getResources().getIdentifier(idName, "id", fragment.getActivity().getPackageName());
        return fragment.getView().findViewById(id);
    }

    /**
     * A list with header or footer views hands out a HeaderViewListAdapter, which is unwrapped to
     * reach the ListItemAdapter. Null items become an empty list, so callers can call isEmpty and
     * size safely.
     */
    private static List<?> listItems(Fragment fragment) {
        ListAdapter adapter = ((ListView) view(fragment, "xlv")).getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<?> items = ((ListItemAdapter<?>) adapter).getItems();
        return items == null ? new ArrayList<>() : items;
    }

    private static List<String> topicTitles(List<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object o : items) {
            // The home feed mixes TopicBanner rows in with topics; every other row is cast to
            // TopicInfo.
            if (!(o instanceof TopicBanner)) {
                titles.add(((TopicInfo) o).getTitle());
            }
        }
        return titles;
    }

    private static List<String> postContents(List<?> items) {
        List<String> contents = new ArrayList<>();
        for (Object o : items) {
            contents.add(((PostInfo) o).getContent());
        }
        return contents;
    }

    /**
     * Copies topic "1", gives the copy the new id, title and update_time, and stores it under that
     * id. The returned object lets callers collect ids for removal.
     */
    private static JSONObject addTopic(String id, String title, long updateTime) {
        synchronized (store()) {
            JSONObject t = (JSONObject) store().topics.get("1").clone();
            t.put("id", id);
            t.put("title", title);
            t.put("update_time", updateTime);
            store().topics.put(id, t);
            return t;
        }
    }

    @Test
    public void deviceIsActivated() {
        int before;
        synchronized (store()) {
            // The count is taken before opening, so the test holds whatever activations earlier
            // tests have left.
            before = store().activations.size();
        }
        openMain();
        waitFor(() -> BanTangApp.getUserPrefs().isDeviceInfoSent());
        assertTrue(BanTangApp.getUserPrefs().isDeviceInfoSent());
        synchronized (store()) {
            assertEquals(before + 1, store().activations.size());
            // The new record sits at index before and must carry PhoneWithImei.IMEI as its
            // device_id.
            assertEquals(PhoneWithImei.IMEI, store().activations.get(before).getString("device_id"));
        }
    }

    @Test
    public void homeFeedShowsBannersRefreshesAndLoadsMore() {
        List<String> added = new ArrayList<>();
        try {
            for (int i = 0; i < 10; i++) {
                // Adds ids "900" to "909" with update times 1700000000 down to 1699999991, so the
                // first added topic is the newest of them and the last is the oldest.
                added.add(addTopic("90" + i, "老清单" + i, 1700000000L - i).getString("id"));
            }
            MainFraAct main = openMain();
            HomeFra home = fragment(main, HomeFra.class);
            List<?> items = listItems(home);
            // The first page holds 10 topics with the seeded kitchen topic first, and the banner
            // row is the third item (index 2, which the message counts from one).
            assertEquals(10, topicTitles(items).size());
            assertEquals("厨房里的小确幸", topicTitles(items).get(0));
            assertTrue("banner row merged at index 3", items.get(2) instanceof TopicBanner);
            assertEquals("厨房里的小确幸", home.topicHeader.getBanner(0).getTitle());
            assertTrue(AppDriver.dump(main).contains("厨房里的小确幸"));

            // load more: the list footer
            ListView list = (ListView) view(home, "xlv");
            HeaderViewListAdapter wrapper = (HeaderViewListAdapter) list.getAdapter();
            // The footer is the wrapper's last view; its first child is clicked to load the next
            // page.
            ViewGroup footer = (ViewGroup) wrapper.getView(wrapper.getCount() - 1, null, list);
            footer.getChildAt(0).performClick();
            // Loading more adds 6 topics, for 10 + 6 = 16, with the oldest added topic, "老清单9",
            // last at index 15.
            waitFor(() -> topicTitles(listItems(home)).size() == 16);
            assertEquals(16, topicTitles(listItems(home)).size());
            assertEquals("老清单9", topicTitles(listItems(home)).get(15));

            // pull to refresh brings the newest topic first
            added.add(addTopic("911", "刚上新的清单", 1800000000L).getString("id"));
            ((com.rentalor.view.Listview.XListView) list).startRefresh();
            // A refresh replaces the rows with a fresh first page of 10. Topic "911", with update
            // time 1800000000, is newer than all others and so comes first.
            waitFor(() -> topicTitles(listItems(home)).size() == 10);
            assertEquals("刚上新的清单", topicTitles(listItems(home)).get(0));
            assertEquals(10, topicTitles(listItems(home)).size());
        } finally {
            // The added ids are removed even when an assert fails, so later tests see the original
            // topics.
            synchronized (store()) {
                for (String id : added) {
                    store().topics.remove(id);
                }
            }
        }
    }

    @Test
    public void bannersAndLinksOpenTheirScreens() {
        MainFraAct main = openMain();
        HomeFra home = fragment(main, HomeFra.class);
        ViewGroup header = (ViewGroup) home.topicHeader.getContentView();
        // small banner 0 is "signin"
        ((ViewGroup) header.getChildAt(2)).getChildAt(0).performClick();
        AppDriver.settle(500);
        // The click is made on the first child of the header's third child, which is where the
        // comment places small banner 0.
        assertStarted(SignInAct.class, nextStarted());

        // community banner 1: subject 1
        tap(main, "tabCommunity");
        ChoiceFra choice = fragment(main, ChoiceFra.class);
        view(choice, "aiv1").performClick();
        AppDriver.settle(500);
        // The subject intent is checked only for its class; its extras are not read.
        Intent subject = nextStarted();
        assertStarted(SubjectInfoAct.class, subject);

        // a routed link
        MainFraAct.startWithUrl(main, "bantang://com.valrabex.YueDanBa/topic/list?ids=2,6&title=吃货专题");
        Activity routed = AppDriver.followStarted();
        assertTrue(routed instanceof MainFraAct);
        // startWithUrl opens a new MainFraAct that routes the link itself, so that screen is
        // followed first. The next started intent must then be the topic list, with the link's ids
        // in its data string.
        Intent list = nextStarted();
        assertStarted(TopicListAct.class, list);
        assertTrue(list.getDataString().contains("ids=2,6"));
    }

    @Test
    public void categoryOpensItsTopicList() {
        MainFraAct main = openMain();
        tap(main, "tabCategory");
        CategoryFra category = fragment(main, CategoryFra.class);
        final AdapterView<?> grid = (AdapterView<?>) view(category, "gridCategory");
        // Waits until the adapter has rows and at least two child views are laid out, since
        // getChildAt(1) is read and clicked below.
        waitFor(() -> grid.getAdapter().getCount() > 0 && grid.getChildCount() > 1);
        int count;
        synchronized (store()) {
            count = store().categories.size();
        }
        // The grid must list every category the store holds, with the food category at position 1.
        assertEquals(count, grid.getAdapter().getCount());
        assertEquals("美食", ((Category) grid.getAdapter().getItem(1)).getName());
        View food = grid.getChildAt(1);
        assertEquals("美食", ((TextView) food.findViewById(food.getResources().getIdentifier("tvCnName", "id",
                main.getPackageName()))).getText().toString());
        food.performClick();
        AppDriver.settle(500);
        final Activity topics = AppDriver.followStarted();
        assertTrue(topics instanceof TopicListAct);
        waitFor(() -> AppDriver.dump(topics).contains("一周早餐不重样"));
        String screen = AppDriver.dump(topics);
        assertTrue(screen, screen.contains("一周早餐不重样"));
        // The topic list is filtered to that category: its topic shows and the home feed's first
        // topic does not.
        assertTrue(screen, !screen.contains("厨房里的小确幸"));
    }

    @Test
    public void communityShowsEditorPicks() {
        MainFraAct main = openMain();
        tap(main, "tabCommunity");
        final ChoiceFra choice = fragment(main, ChoiceFra.class);
        waitFor(() -> !listItems(choice).isEmpty());
        List<String> contents = postContents(listItems(choice));
        assertEquals(10, contents.size());
        // the second banner over the two small ones fills the header's height
        assertEquals(view(choice, "llContent").getLayoutParams().height, view(choice, "aiv2").getLayoutParams().height
                + view(choice, "vSplit2").getLayoutParams().height + view(choice, "aiv3").getLayoutParams().height);
        synchronized (store()) {
            for (JSONObject p : store().posts.values()) {
                // A post must be listed exactly when its is_recommend is "1"; the post's content
                // is the failure message, so a failure names the post.
                assertEquals(p.getString("content"), "1".equals(p.getString("is_recommend")), contents.contains(p.getString("content")));
            }
        }
    }

    @Test
    public void followTabShowsFollowedUsersPosts() {
        MainFraAct main = openMain();
        tap(main, "tabCommunity");
        tap(main, "tvFollowTab");
        // With no user signed in, the follow tab starts Login instead of showing posts.
        assertStarted(Login.class, nextStarted());

        login("1");
        // The main screen is opened again after login so that it reads the signed-in user.
        main = openMain();
        tap(main, "tabCommunity");
        tap(main, "tvFollowTab");
        final FollowFra follow = fragment(main, FollowFra.class);
        waitFor(() -> !listItems(follow).isEmpty());
        assertTrue(follow.isVisible());
        List<String> contents = postContents(listItems(follow));
        // user 1 follows user 2 only
        assertEquals(3, contents.size());
        assertTrue(contents.containsAll(Arrays.asList("衣柜终于整理好了", "马克杯配拿铁", "挂钩拯救门后空间")));

        // user 4 follows nobody and is offered users to follow; once following user 1 the posts show alone
        List<String> follows;
        synchronized (store()) {
            // The follows are copied before "4>1" is removed, so the finally block can restore the
            // exact list, including the removed entry.
            follows = new ArrayList<>(store().follows);
            store().follows.remove("4>1");
        }
        try {
            login("4");
            main = openMain();
            tap(main, "tabCommunity");
            tap(main, "tvFollowTab");
            final FollowFra none = fragment(main, FollowFra.class);
            // An empty follow list shows tvEmptyCommit, which opens the dialog of users to follow.
            waitFor(() -> view(none, "tvEmptyCommit").isShown());
            assertTrue(view(none, "tvEmptyCommit").isShown());
            tap(main, "tvEmptyCommit");
            // the dialog shows 8 users drawn at random; "换一批" draws again
            for (int i = 0; i < 30 && ContentSteps.findText(ContentSteps.dialogRoot(), "小满") == null; i++) {
                ContentSteps.tap(ContentSteps.dialogRoot(), "换一批");
            }
            ContentSteps.tap(ContentSteps.dialogRoot(), "小满");
            // tvFollow in the dialog follows the chosen user, after which the follow list must
            // fill and the empty prompt must hide.
            ContentSteps.dialogRoot().findViewById(R.id.tvFollow).performClick();
            waitFor(() -> !listItems(none).isEmpty());
            assertTrue(!listItems(none).isEmpty());
            assertTrue(!view(none, "tvEmptyCommit").isShown());
        } finally {
            synchronized (store()) {
                // Clearing the list and adding the copy back drops the follow made by the tap and
                // restores "4>1".
                store().follows.clear();
                store().follows.addAll(follows);
            }
        }
    }

    @Test
    public void meTabShowsOwnProfileOrAsksToLogIn() {
        MainFraAct main = openMain();
        tap(main, "tabPersonal");
        assertStarted(Login.class, nextStarted());

        login("1");
        main = openMain();
        tap(main, "tabPersonal");
        final PersonalFra me = fragment(main, PersonalFra.class);
        // Waits until the profile has loaded, then checks the name and the counts the store holds
        // for user 1.
        waitFor(() -> "小满".equals(((TextView) view(me, "tvName")).getText().toString()));
        assertEquals("小满", ((TextView) view(me, "tvName")).getText().toString());
        assertEquals("120", ((TextView) view(me, "tvJinfen")).getText().toString());
        assertEquals("3", ((TextView) view(me, "tvMedal")).getText().toString());
        assertEquals("认真生活，好好吃饭", ((TextView) view(me, "tvCredits")).getText().toString());

        // logging out removes the page; a request it left running answers nothing
        final boolean[] answered = new boolean[1];
        // The request is started through the fragment with callbacks that only set the flag; after
        // logout, neither callback may run.
        me.executeHttpTask(9, ApiRequests.likeUserInfo(""), new HttpTask<Object>(String.class) {
            @Override
            public void onTaskResult(Object result) {
                answered[0] = true;
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                answered[0] = true;
            }
        });
        // The logout intent is passed straight to onUserChanged. Running the pending transactions
        // makes the fragment's removal happen before the check, and settle gives the request time
        // to answer.
        main.onUserChanged(new Intent(BanTangApp.ACTION_PREFIX + "logout"));
        main.getSupportFragmentManager().executePendingTransactions();
        AppDriver.settle(1500);
        assertTrue(!me.isAdded() && !answered[0]);
    }
}
