package com.valrabex.YueDanBa.activity.community;

import android.view.View;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.bean.community.Author;
import com.valrabex.lib.http.HttpTask;

/**
 * Only a non-null result whose isResult is true clears the follow flag ("0") and sets
 * AppConfig.followChanged. The button is restyled only while its tag still equals this author's user
 * id. A failure shows a toast.
 */
class UnfollowTaskCallback extends HttpTask
{
    final TopicRankListActivity activity;
    final Author author;
    final View view;

    UnfollowTaskCallback(TopicRankListActivity activity, Class clazz, Author author, View view)
    {
        super(clazz);
        this.activity = activity;
        this.author = author;
        this.view = view;
    }

    public void onUnfollowSuccess(Result result)
    {
        if (result != null && result.isResult())
        {
            author.setAttention_type("0");
            AppConfig.followChanged = true;
            if (author.getUser_id().equals(view.getTag()))
            {
                view.setBackgroundResource(R.drawable.selecter_normal_follow);
            }
        }
    }

    @Override
    public void onTaskFailed(int resultCode, String message)
    {
        ToastUtils.showToast("取消关注失败");
    }

    @Override
    public void onTaskResult(Object result)
    {
        onUnfollowSuccess((Result) result);
    }
}
