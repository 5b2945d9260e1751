/*
 * Shows an empty FrameLayout as the whole screen. onCreate builds it, and along the way
 * buildLayout sets a run of drawable backgrounds, content layouts and an animation. The layout
 * calls inside buildLayout run first, so onCreate's own setContentView then replaces whatever they
 * put in the window.
 */
package com.valrabex.YueDanBa.activity.setting;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.valrabex.YueDanBa.R;
import com.valrabex.lib.activity.JzydActivity;

public class BaiChuanYwActivity extends JzydActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = buildLayout();
        setContentView(frameLayout);
    }

    /**
     * No title views are added; with the two empty overrides below, the screen shows only the bare
     * layout.
     */
    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void initData() {
    }


    /**
     * Creates a FrameLayout with this activity as its context. The caller must still set it as
     * content, because the calls here swap the window content several times.
     */
    private FrameLayout buildLayout() {
        FrameLayout layout = new FrameLayout(this);
        // Each call replaces the previous one; only the last background and the returned layout stay in use
        layout.setBackgroundResource(R.drawable.yw_1222);

        layout.setBackgroundResource(R.drawable.ic_personal_sign_in_default);
        layout.setBackgroundResource(R.drawable.ic_pesonal_create_wish);
        layout.setBackgroundResource(R.drawable.ic_pesonal_default_resource);
        layout.setBackgroundResource(R.drawable.ic_share_long_pic);

        layout.setBackgroundResource(R.drawable.ic_category_all);

        layout.setBackgroundResource(R.drawable.selector_main_tab_community);
        layout.setBackgroundResource(R.drawable.ic_main_tab_community);
        layout.setBackgroundResource(R.drawable.ic_main_tab_community_checked);


        layout.setBackgroundResource(R.drawable.selecter_comment_bottom_detail);

        layout.setBackgroundResource(R.drawable.selector_main_tab_publish);
        layout.setBackgroundResource(R.drawable.ic_main_tab_publish);
        layout.setBackgroundResource(R.drawable.ic_main_tab_publish_pressed);

        layout.setBackgroundResource(R.drawable.selector_main_tab_search);
        layout.setBackgroundResource(R.drawable.ic_main_tab_msg);
        layout.setBackgroundResource(R.drawable.ic_main_tab_msg_checked);
        layout.setBackgroundResource(R.drawable.bg_main_tab);

        // Each setContentView here inflates a layout into the window and drops the previous one.
        // After the last call, list_empty_post is the content until onCreate sets the FrameLayout.
        setContentView(R.layout.act_product_info_header);

        setContentView(R.layout.product_info_item_topics);
        setContentView(R.layout.item_join_subject_widget);
        setContentView(R.layout.list_empty_post);
        AnimationUtils.loadAnimation(this, R.anim.move_up_scale);

        return layout;
    }

}
