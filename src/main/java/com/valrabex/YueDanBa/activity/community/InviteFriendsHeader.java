/*
 * Builds the header of the invite-friends list. It inflates one layout and registers itself as the
 * click handler for the four invite channels and the follow-all entry. Each tap is then passed on
 * through the ViewWidget click callback. The recommendation block is hidden when the view is
 * created, and setRecommendVisible is the only way it changes.
 */
package com.valrabex.YueDanBa.activity.community;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.util.ViewUtils;
import com.rentalor.widget.ViewWidget;
import com.valrabex.YueDanBa.R;

public class InviteFriendsHeader extends ViewWidget implements View.OnClickListener
{
    private LinearLayout recommendLayout;

    public InviteFriendsHeader(Activity activity)
    {
        super(activity);
    }

    @Override
    protected View createView(Activity activity, Object... params)
    {
        View headView = getActivity().getLayoutInflater().inflate(R.layout.act_community_friends_invite_main_header_widget, null);
        //微博
        headView.findViewById(R.id.tvWeiboSina).setOnClickListener(this);
        //通讯录
        headView.findViewById(R.id.tvPhoneNum).setOnClickListener(this);
        //QQ好友
        headView.findViewById(R.id.tvQQ).setOnClickListener(this);
        //微信
        headView.findViewById(R.id.tvWeixin).setOnClickListener(this);
        //推荐关注
        recommendLayout = (LinearLayout) headView.findViewById(R.id.llRecommend);
        // Starts hidden so the recommendation block appears only after a response with recommended
        // users calls setRecommendVisible(true).
        setRecommendVisible(false);
        //一键关注
        headView.findViewById(R.id.llOneKeyAttention).setOnClickListener(this);
        return headView;
    }
    
    
    
    public void setRecommendVisible(boolean isVisible)
    {
        if(isVisible){
            ViewUtils.showView(recommendLayout);
        } else{
            ViewUtils.hideView(recommendLayout);
        }
    }
    
    

    @Override
    public void onClick(View v)
    {
        // All five registered children reach this one handler; the clicked view is passed on
        // unchanged, so its id tells which entry was tapped.
        callbackWidgetViewClickListener(v);
    }
}
