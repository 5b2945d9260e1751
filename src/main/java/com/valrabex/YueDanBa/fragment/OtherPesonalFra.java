/*
 * Shows another user's profile, or the logged-in user's own profile when the intent's userId
 * matches, with two tabs backed by FavoriteFra and PublishFra. initData reads the id and the self
 * flag, which the tab fragments and the profile request both use. After user info arrives,
 * bindCoverAndSign turns attention_type into one of three follow button states. followUser and
 * unfollowUser send the follow changes as HTTP task 1.
 */
package com.valrabex.YueDanBa.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.DebugLog;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.api.CommunityApi;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.bean.pesonal.UserInfo;
import com.valrabex.YueDanBa.fragment.pesonal.BaseFrameXlvFragment;
import com.valrabex.YueDanBa.fragment.pesonal.FavoriteFra;
import com.valrabex.YueDanBa.fragment.pesonal.PublishFra;
import com.valrabex.YueDanBa.helper.TextDrawables;
import com.valrabex.lib.http.HttpParams;

import java.util.ArrayList;

/**
 * 他人主页
 *
 */
public class OtherPesonalFra extends BasePersonalFra implements View.OnClickListener
{
    private String userId;
    /**
     * Set to true only when attention_type is 3; the other codes leave it unchanged.
     */
    boolean isFollowed;
    private boolean isSelf;
    private TextView changeFollowText;
    private View changeFollowLayout;

    /**
     * Sets the follow button's label, background color and left icon in one step, so each state
     * method below replaces all three.
     */
    private void setFollowButton(String text, int bg, int drawableRes)
    {
        changeFollowText.setText(text);
        changeFollowLayout.setBackgroundColor(bg);
        TextDrawables.setLeftDrawable(changeFollowText, drawableRes);
    }

    final void followUser(UserInfo userInfo)
    {
        // Both follow requests use task id 1; the follow reply is parsed as String and the
        // unfollow reply as Result.
        executeHttpTask(1, CommunityApi.addFollow(userInfo.getUser_id()), new FollowCallback(OtherPesonalFra.this, String.class, userInfo));
    }

    final void unfollowUser(UserInfo userInfo)
    {
        executeHttpTask(1, CommunityApi.deleteFollow(userInfo.getUser_id()), new UnfollowCallback(OtherPesonalFra.this, Result.class, userInfo));
    }

    final void showMutualFollowState()
    {
        setFollowButton("相互关注", Color.parseColor("#eaeaea"), 0);
    }

    final void showFollowingState()
    {
        setFollowButton("取消关注", Color.parseColor("#bfbfbf"), 0);
    }

    final void showNotFollowingState()
    {
        setFollowButton("关注", Color.parseColor("#fd6363"), R.drawable.ic_add_attention_left);
    }

    /**
     * 设置tab卡和数据
     */
    @Override
    public FragmentStatePagerAdapter createPagerAdapter(FragmentManager childFragmentManager)
    {
        return new ResultPagerAdapter(this, childFragmentManager);
    }

    /**
     * tab设置
     */
    public class ResultPagerAdapter extends FragmentStatePagerAdapter
    {
        /**
         * Tab order matches fragments: index 0 is FavoriteFra and index 1 is PublishFra. getCount
         * uses this array, so both must stay the same length, and index 0 is the page
         * BasePersonalFra casts to ScrollableContainer.
         */
        private final String[] tabTitles = new String[]{"互动", "发布"};
        private ArrayList<BtHttpFrameXlvFragment> fragments;
        final OtherPesonalFra fra;

        public ResultPagerAdapter(OtherPesonalFra fra, FragmentManager fm)
        {
            // Builds both pages at once, each capturing isSelf and userId as they are now, so
            // initData must have set them before initContentView creates this adapter.
            super(fm);
            this.fra = fra;
            fragments = new ArrayList<>();
            fragments.add(fra.createFavoriteFragment(0));
            fragments.add(fra.createPublishFragment(0));
        }

        @Override
        public int getCount()
        {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return tabTitles[position];
        }

        @Override
        public int getItemPosition(Object object)
        {
            // Called by the ViewPager for each page after notifyDataSetChanged, which
            // updateUserInfo and setContent trigger. Each page reloads its own data, and the
            // superclass result keeps the page in place rather than recreating it.
            if (DebugLog.isEnabled())
            {
                DebugLog.log("FragmentStatePagerAdapter getItemPosition");
            }
            if (object != null && object instanceof BtHttpFrameXlvFragment)
            {
                ((BtHttpFrameXlvFragment) object).executeFrameRefresh();
            }
            return super.getItemPosition(object);
        }
    }

    protected BaseFrameXlvFragment createPublishFragment(int id)
    {
        return PublishFra.newInstance(id, isSelf, userId);
    }

    protected BaseFrameXlvFragment createFavoriteFragment(int id)
    {
        return FavoriteFra.newInstance(id, isSelf, userId);
    }

    /**
     * 判断是自己还是别人
     */
    public boolean checkIsSelf()
    {
        // Compares the intent's userId extra with the stored login user's id and records the
        // result through setMainUser; the extra must be present, because equals is called on it.
        User user = BanTangApp.getUserPrefs().getUser();
        if (getActivity().getIntent().getStringExtra("userId").equals(user.getUser_id()))
        {
            this.setMainUser(true);
            return true;

        } else
        {
            this.setMainUser(false);
            return false;
        }
    }

    @Override
    public void bindCoverAndSign()
    {
        super.bindCoverAndSign();
        if (userInfo != null)
        {
            String attention_type = userInfo.getAttention_type();

            // NumberUtil.parseInt turns the code into a number, for example "1" into 1, the
            // following-but-not-mutual state; codes other than 3, 0 and 1 leave the button as it
            // was.
            switch (NumberUtil.parseInt(attention_type))
            {
                case 3: // 相互关注
                    isFollowed = true;
                    showMutualFollowState();
                    break;
                case 0:// 没有关注对方，关注
                    showNotFollowingState();
                    break;
                case 1:// 已关注对方，取消关注
                    showFollowingState();
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected HttpParams getHttpParamsOnFrameExecute(Object... params)
    {
        // A self view requests with an empty id, as the base class does; any other view passes
        // userId.
        if (isSelf)
        {
            return new HttpParams(ApiRequests.likeUserInfo(""), UserInfo.class);

        } else
        {
            return new HttpParams(ApiRequests.likeUserInfo(userId), UserInfo.class);
        }
    }

    @Override
    protected void initContentView()
    {
        // Runs after the base setup: hides the settings icon, shows the follow button only for
        // other users, and turns the left icon into a back button, replacing the invite listener
        // set in initTitleView.
        super.initContentView();
        ViewUtils.goneView(titleRightImage);
        changeFollowText = (TextView) findViewById(R.id.tvChangeFollow);
        changeFollowLayout = findViewById(R.id.linChangeFollow);
        if (!isSelf)
        {
            changeFollowLayout.setVisibility(View.VISIBLE);
            changeFollowLayout.setOnClickListener(new AttentionClickListener(this));
        } else
        {
            changeFollowLayout.setVisibility(View.GONE);
        }
        titleLeftImage.setOnClickListener(new BackClickListener(this));
        titleLeftImage.setImageResource(R.drawable.selecter_pesonal_back);
    }

    /**
     * 获取是否是本人
     */
    @Override
    protected void initData()
    {
        userId = getActivity().getIntent().getStringExtra("userId");
        isSelf = checkIsSelf();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
    }

}
