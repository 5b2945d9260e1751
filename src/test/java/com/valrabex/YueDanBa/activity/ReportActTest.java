/*
 * Opens ReportAct for a comment id and type id, picks a reason and submits. The report the backend
 * stored last is then compared field by field. The signed-out case checks that nothing new is
 * stored and that the screen stays open.
 */
package com.valrabex.YueDanBa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.YueDanBa.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reporting a product comment and a post comment. */
@RunWith(RobolectricTestRunner.class)
public class ReportActTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    private static ReportAct open(String commentId, int typeId) {
        ReportAct.start(Steps.caller(), commentId, typeId);
        return (ReportAct) Steps.follow();
    }

    /**
     * Returns the newest stored report, or null when none exist, read under the store's lock.
     */
    private static JSONObject lastReport() {
        synchronized (Steps.store()) {
            int n = Steps.store().reports.size();
            return n == 0 ? null : Steps.store().reports.get(n - 1);
        }
    }

    @Test
    public void reportProductCommentAndPostComment() {
        Steps.login("5");
        ReportAct report = open("1", 1);
        AppDriver.click(report, "cbReport2");
        Steps.type(report, "etReason", "广告");
        Steps.clickText(report, "提交");
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
        JSONObject stored = lastReport();
        // Joins the stored fields in order user, option, type, object and reason: user 5, option 2
        // from cbReport2, type 1, comment "1" and the typed text.
        assertEquals("5|2|1|1|广告", stored.getString("user_id") + "|" + stored.getString("option") + "|"
                + stored.getString("type_id") + "|" + stored.getString("object_id") + "|" + stored.getString("content"));

        report = open("4", 4);
        AppDriver.click(report, "cbReport1");
        AppDriver.click(report, "cbReport3");
        // Checking cbReport3 after cbReport1 leaves spamOption unchecked, so only option 3 is
        // stored.
        assertFalse(report.spamOption.isChecked());
        Steps.clickText(report, "提交");
        assertTrue(report.isFinishing());
        stored = lastReport();
        // No reason is typed in this case, so only option, type and object are compared: option 3,
        // type 4, object "4".
        assertEquals("3|4|4", stored.getString("option") + "|" + stored.getString("type_id") + "|" + stored.getString("object_id"));
    }

    @Test
    public void reportWhenSignedOutIsRefused() {
        // Taken before submitting, so the comparison below shows nothing was added; it may be null
        // on an empty store.
        JSONObject before = lastReport();
        ReportAct report = open("2", 1);
        AppDriver.click(report, "cbReport1");
        Steps.clickText(report, "提交");
        assertEquals("举报失败", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
        // The same object, or null again, means the refused submit stored no report.
        assertEquals(before, lastReport());
    }
}
