package com.valrabex.YueDanBa.activity.community;

import android.view.View;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.community.Author;
import com.valrabex.lib.http.HttpTask;

/**
 * On success the author is marked as followed ("1") and AppConfig.followChanged is set. The button is
 * restyled only if its tag still holds this author's user id.
 */
class RankFollowTaskCallback extends HttpTask
{
    final TopicRankListActivity activity;
    final Author author;
    final View view;

    RankFollowTaskCallback(TopicRankListActivity activity, Class clazz, Author author, View view)
    {
        super(clazz);
        this.activity = activity;
        this.author = author;
        this.view = view;
    }

    public void onFollowSuccess(String result)
    {
        // The model flag is set even when the result is null. Only the button change needs a
        // non-null result.
        author.setAttention_type("1");
        AppConfig.followChanged = true;
        if (result != null && author.getUser_id().equals(view.getTag()))
        {
            view.setBackgroundResource(R.drawable.selecter_normal_followed);
        }
        activity.onUmengEvent("click_Community_HotTopicDetail_RankList_Follow");
    }

    @Override
    public void onTaskFailed(int resultCode, String message)
    {
        ToastUtils.showToast("关注失败");
    }

    @Override
    public void onTaskResult(Object result)
    {
        onFollowSuccess((String) result);
    }
}
