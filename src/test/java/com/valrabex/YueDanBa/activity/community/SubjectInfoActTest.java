/*
 * Opens subject pages by id through SubjectInfoAct.startById, as the router does, against a
 * backend started once for the class; the user is signed out after each test. The tests check the
 * subject's posts and its other tab, the join button, the ranking screen, and sharing from both
 * the subject page and the ranking. A share is checked by finding its type and object id in the
 * store's shares list. One test binds a SubjectHeader twice to check that its avatar row is not
 * doubled.
 */
package com.valrabex.YueDanBa.activity.community;

import static com.valrabex.YueDanBa.activity.ContentSteps.dialogRoot;
import static com.valrabex.YueDanBa.activity.ContentSteps.shows;
import static com.valrabex.YueDanBa.activity.ContentSteps.tap;
import static com.valrabex.YueDanBa.activity.ContentSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.valrabex.YueDanBa.AppDriver;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.ContentSteps;
import com.valrabex.YueDanBa.bean.community.Subject;
import com.valrabex.YueDanBa.view.subject.SubjectHeader;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Store;

/**
 * A subject, its ranking and sharing both, opened by id as the router opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectInfoActTest {

    /**
     * Store of the backend; shared() scans its shares list.
     */
    static Store store;

    @BeforeClass
    public static void backend() {
        store = AppDriver.startBackend().store();
    }

    @After
    public void signOut() {
        ContentSteps.logout();
    }

    /**
     * Starts the page from ContentSteps.caller() and follows the started activity without waiting
     * for it to load, so callers wait for their own text.
     */
    private static Activity openSubject(String id) {
        SubjectInfoAct.startById(ContentSteps.caller(), id);
        return AppDriver.followStarted();
    }

    /**
     * True once any share record has the given type_id and the object_id "1", the only subject
     * these tests share. The subject page's share is looked for as type "5" and the ranking's as
     * type "6".
     */
    private static boolean shared(String typeId) {
        return store.shares.stream().anyMatch(s -> typeId.equals(s.getString("type_id")) && "1".equals(s.getString("object_id")));
    }

    @Test
    public void subjectLatestHotAndJoin_share() {
        Activity page = openSubject("1");
        assertTrue(AppDriver.dump(page), waitFor(() -> shows(page, "晒出你最爱的一顿早餐")));
        assertTrue(waitFor(() -> shows(page, "周一的燕麦碗")));
        assertTrue(shows(page, "小满"));

        // frChoicePost switches the post list to its other tab; the breakfast post must still be
        // listed there.
        AppDriver.click(page, "frChoicePost");
        assertTrue(waitFor(() -> shows(page, "周一的燕麦碗")));

        AppDriver.click(page, "ivJoinSubject");
        // The join button starts the picker activity, which is not followed; only the class name
        // of its intent is checked.
        Intent join = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.valrabex.YueDanBa.activity.pimage.PImageSharePickerActivity", join.getComponent().getClassName());

        // The title bar's right button opens the share dialog, and tapping the option in it sends
        // a share that the store then records.
        ContentSteps.tapTitleRight(ContentSteps.root(page));
        tap(dialogRoot(), "微信好友");
        assertTrue(waitFor(() -> shared("5")));
    }

    @Test
    public void rankingOfTheSubject_share() {
        Activity page = openSubject("1");
        assertTrue(waitFor(() -> shows(page, "晒出你最爱的一顿早餐")));

        // linRank opens the ranking as its own activity, which is followed so its title bar can
        // share as well.
        AppDriver.click(page, "linRank");
        Activity rank = AppDriver.followStarted();
        assertTrue(rank instanceof TopicRankListActivity);
        assertTrue(AppDriver.dump(rank), shows(rank, "木木"));

        ContentSteps.tapTitleRight(ContentSteps.root(rank));
        tap(dialogRoot(), "微信好友");
        assertTrue(waitFor(() -> shared("6")));
    }

    /** A subject that is not there shows the retry tip, not an empty header. */
    @Test
    public void unknownSubjectShowsRetry() {
        Activity page = openSubject("999");
        assertTrue(waitFor(() -> shows(page, "加载失败，点击重试")));
        // With no subject loaded, the author's name must not appear beside the retry tip.
        assertFalse(shows(page, "小满"));
    }

    /** A header bound again shows the ranking's avatars once. */
    @Test
    public void headerBoundAgainKeepsOneRowOfAvatars() {
        // The header is built on a live subject page so it has an activity. The JSON gives an
        // empty author and a rank_list of three empty entries.
        SubjectHeader header = new SubjectHeader(openSubject("1"));
        Subject subject = JSON.parseObject("{\"author\":{},\"dynamic\":{\"rank_list\":[{},{},{}]}}", Subject.class);
        header.bindSubject(subject);
        header.bindSubject(subject);
        // The child count must be 2 after two binds of the same list; a second bind that appended
        // views instead of replacing them would raise this count.
        assertEquals(2, ((ViewGroup) header.getContentView().findViewById(R.id.linAvater)).getChildCount());
    }
}
