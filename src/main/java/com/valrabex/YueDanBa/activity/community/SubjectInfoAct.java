/*
 * Opens the subject detail screen. The static starters wrap an id in a Subject and pass it as the
 * "subject" extra, and onCreate hosts SubjectInfoFra with the activity's own title hidden.
 */
package com.valrabex.YueDanBa.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valrabex.YueDanBa.bean.community.Subject;
import com.valrabex.YueDanBa.fragment.community.SubjectInfoFra;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 话题 detail. SubjectInfoFra reads a Subject under "subject" and loads the rest by its id.
 */
public class SubjectInfoAct extends JzydFragmentActivity {

    public static void startById(Activity activity, String id) {
        Subject subject = new Subject();
        subject.setId(id);
        Intent intent = new Intent(activity, SubjectInfoAct.class);
        intent.putExtra("subject", subject);
        activity.startActivity(intent);
    }

    /** bantang://.../subject/detail?id= */
    public static void startByUri(Activity activity, String uri) {
        // If the uri has no id parameter, getQueryParameter returns null, so the screen still
        // starts but with a Subject whose id is null.
        startById(activity, Uri.parse(uri).getQueryParameter("id"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(SubjectInfoFra.class.getName());
    }

    @Override
    protected void initTitleView() {
        goneTitleView();
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void initData() {
    }
}
