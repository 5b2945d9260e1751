/*
 * Collects a report on an object. start stores the object id and type id as extras. The layout
 * supplies three reason checkboxes and a text box, and the title's commit button runs
 * ReportSubmitListener with this screen. The checkbox fields and etReason are package-private and
 * filled in initContentView. There each option gets a listener that unchecks the other two, so at
 * most one reason is checked at a time, and all three may also stay unchecked.
 */
package com.valrabex.YueDanBa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.lib.activity.JzydActivity;

/**
 * 举报: one of three reasons plus a description, sent by ReportSubmitListener (report/add).
 */
public class ReportAct extends JzydActivity {

    /**
     * Null until initContentView runs, and the option listeners and the submit listener read these
     * fields through the activity.
     */
    CompoundButton spamOption;
    CompoundButton vulgarOption;
    CompoundButton abuseOption;
    EditText etReason;

    /** @param typeId 1 product comment, 4 post comment */
    public static void start(Activity activity, String objectId, int typeId) {
        Intent intent = new Intent();
        intent.setClass(activity, ReportAct.class);
        intent.putExtra("object_id", objectId);
        intent.putExtra("type_id", typeId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_report);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        FontManager.applyTypeface(addTitleMiddleTextViewWithBack(getString(R.string.report_title)));
        // The commit button lives in the title bar. Its listener gets the whole screen so it can
        // read the options and the text.
        FontManager.applyTypeface(addTitleRightTextView(R.string.commit, new ReportSubmitListener(this)));
    }

    @Override
    protected void initContentView() {
        spamOption = (CompoundButton) findViewById(R.id.cbReport1);
        vulgarOption = (CompoundButton) findViewById(R.id.cbReport2);
        abuseOption = (CompoundButton) findViewById(R.id.cbReport3);
        etReason = (EditText) findViewById(R.id.etReason);
        spamOption.setOnCheckedChangeListener(new SpamOptionCheckListener(this));
        vulgarOption.setOnCheckedChangeListener(new VulgarOptionCheckListener(this));
        abuseOption.setOnCheckedChangeListener(new AbuseOptionCheckListener(this));
    }
}
