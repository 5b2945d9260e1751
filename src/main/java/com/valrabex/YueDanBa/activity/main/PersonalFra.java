/*
 * Shows the logged-in user's personal page, with four list pages in a pager that are all built for
 * the current user id. Tapping the avatar or the name opens an edit menu, and an avatar path
 * returned under REQUEST_AVATAR is uploaded. A medal guide overlay is added to the decor view and
 * shown on the first content display; after that a preference keeps it from coming back. Returning
 * to the fragment reloads everything when likes or follows changed elsewhere.
 */
package com.valrabex.YueDanBa.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Gravity;
import android.view.View;

import com.rentalor.activity.ExFragmentActivity;
import com.rentalor.util.DecorLayoutUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.dialog.DialogFactory;
import com.valrabex.YueDanBa.dialog.ListDialog;
import com.valrabex.YueDanBa.fragment.BasePersonalFra;
import com.valrabex.YueDanBa.fragment.pesonal.BaseFrameXlvFragment;
import com.valrabex.YueDanBa.fragment.pesonal.FavoriteFra;
import com.valrabex.YueDanBa.fragment.pesonal.PublishFra;
import com.valrabex.YueDanBa.fragment.pesonal.TopicFra;
import com.valrabex.YueDanBa.ui.ImageToast;

import java.util.ArrayList;
import java.util.List;

/**
 * description：我的主页（"我"tab）
 */
public class PersonalFra extends BasePersonalFra {

    /**
     * 选择头像的请求码
     */
    static final int REQUEST_AVATAR = 21;

    /**
     * 勋章引导
     */
    ImageToast guideView;

    @Override
    public FragmentStatePagerAdapter createPagerAdapter(FragmentManager childFragmentManager) {
        // The user id is read once here, so the pages belong to whoever was logged in when the
        // adapter was made.
        return new PersonalPagerAdapter(childFragmentManager, BanTangApp.getUserPrefs().getUser().getUser_id());
    }

    /**
     * 心愿单 / 清单 / 互动 / 发布
     */
    static class PersonalPagerAdapter extends FragmentStatePagerAdapter {
        private final String[] tabTitles = new String[]{"心愿单", "清单", "互动", "发布"};
        private final List<BaseFrameXlvFragment> fragments = new ArrayList<>();

        /**
         * All four pages are built up front, in the same order as tabTitles, so indexes 0 to 3
         * match their pager positions.
         */
        PersonalPagerAdapter(FragmentManager fm, String userId) {
            super(fm);
            fragments.add(com.valrabex.YueDanBa.fragment.pesonal.ProductFra.newInstance(0, true, userId));
            fragments.add(TopicFra.newInstance(1, true, userId));
            fragments.add(FavoriteFra.newInstance(2, true, userId));
            fragments.add(PublishFra.newInstance(3, true, userId));
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // 用户信息刷新时各页一起刷新
            if (object instanceof BaseFrameXlvFragment) {
                ((BaseFrameXlvFragment) object).executeFrameRefresh();
            }
            // The default result is POSITION_UNCHANGED, so the pager keeps the same page instances
            // and they only reload.
            return super.getItemPosition(object);
        }
    }

    private void showEditMenu() {
        ListDialog dialog = DialogFactory.createOptionDialog(getActivity(), new String[]{"修改头像", "修改昵称", "取消"});
        dialog.setItemClickListener(new PersonalEditMenuListener(this, dialog));
    }

    private void initGuideView() {
        // The overlay is only built while the guide preference is unset, so guideView stays null
        // for users who have already seen it.
        if (!BanTangApp.getUserPrefs().isPersonalMedalGuide()) {
            guideView = new ImageToast(getActivity());
            guideView.setCallback(new PersonalPopupCallback(this));
            ((ExFragmentActivity) getActivity()).getExDecorView().addView(guideView.getContentView(), DecorLayoutUtils.createMatchParams());
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        initGuideView();
    }

    @Override
    protected void initData() {
        setMainUser(true);
    }

    @Override
    protected void showContent() {
        super.showContent();
        // The preference is set as soon as the guide shows, so it appears at most once.
        if (guideView != null && !BanTangApp.getUserPrefs().isPersonalMedalGuide()) {
            guideView.showImage(R.drawable.ic_personal_medal_guide, Gravity.TOP | Gravity.RIGHT, 0, oneDp * 290, oneDp * 8, 0);
            BanTangApp.getUserPrefs().setPersonalMedalGuide(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // AppConfig.likesChanged (likes changed) and AppConfig.followChanged (a follow state changed) act as
        // one-shot flags here: the user info with its counts, and its pages, reload once.
        if (AppConfig.likesChanged || AppConfig.followChanged) {
            AppConfig.likesChanged = false;
            AppConfig.followChanged = false;
            executeFrameRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The avatar and the name open the same edit menu; other ids fall through to the base
            // class.
            case R.id.aivAvaterPic:
            case R.id.tvName:
                showEditMenu();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the cropped file path under photoPath, as
        // PersonalAvatarPickerActivity sets it; a cancelled pick or missing data uploads nothing.
        if (requestCode == REQUEST_AVATAR && resultCode == Activity.RESULT_OK && data != null) {
            uploadAvatar(data.getStringExtra("photoPath"));
        }
    }
}
