/*
 * Drives the follow button for invited friends. The two follow methods choose add-follow or
 * delete-follow from attention_type and submit the request keyed by the user id's hash. Their
 * callbacks then call updateAttentionType to flip the local state. applyFollowBackground styles
 * the button for a given state. Codes "0", "1" and "3" are togglable; any other code sends
 * nothing.
 */
package com.valrabex.YueDanBa.helper;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;

import com.rentalor.activity.HttpTaskExecutor;
import com.rentalor.net.http.HttpRequest;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.api.CommunityApi;
import com.valrabex.YueDanBa.bean.community.InviteFriend;

public class FriendFollowUtil {

    /**
     * Requests are keyed by userId.hashCode(), so the user id must be non-null. A tap is ignored
     * while a request with the same key is still running.
     */
    public static void followFriend(InviteFriend friend, BaseAdapter adapter, HttpTaskExecutor taskExecutor) {
        String userId = friend.getUser_id();
        if (taskExecutor.isRunning(userId.hashCode())) {
            return;
        }
        HttpRequest request;
        // State "0" sends addFollow, while "1" and "3" both send deleteFollow. Example: a friend
        // at "3" gets deleteFollow and becomes "0" once the callback succeeds.
        if ("0".equals(friend.getAttention_type())) {
            request = CommunityApi.addFollow(userId);
        } else if ("1".equals(friend.getAttention_type())) {
            request = CommunityApi.deleteFollow(userId);
        } else if ("3".equals(friend.getAttention_type())) {
            request = CommunityApi.deleteFollow(userId);
        } else {
            return;
        }
        taskExecutor.execute(userId.hashCode(), request, new FriendFollowCallback(String.class, friend, adapter));
    }

    /**
     * Follows the same steps as followFriend but attaches FriendFollowExpandableCallback for
     * expandable adapters. Any change to the state rules must be made in both methods.
     */
    public static void followFriendExpandable(InviteFriend friend, BaseExpandableListAdapter adapter,
                                               HttpTaskExecutor taskExecutor) {
        String userId = friend.getUser_id();
        if (taskExecutor.isRunning(userId.hashCode())) {
            return;
        }
        HttpRequest request;
        if ("0".equals(friend.getAttention_type())) {
            request = CommunityApi.addFollow(userId);
        } else if ("1".equals(friend.getAttention_type())) {
            request = CommunityApi.deleteFollow(userId);
        } else if ("3".equals(friend.getAttention_type())) {
            request = CommunityApi.deleteFollow(userId);
        } else {
            return;
        }
        taskExecutor.execute(userId.hashCode(), request, new FriendFollowExpandableCallback(String.class, friend, adapter));
    }

    /**
     * Toggles rather than assigns, because the argument is the state from before the request: "0"
     * becomes "1", and "1" and "3" both become "0". Null arguments and other codes leave the
     * friend unchanged.
     */
    public static void updateAttentionType(InviteFriend friend, String attentionType) {
        if (friend == null || attentionType == null) {
            return;
        }
        if ("0".equals(attentionType)) {
            friend.setAttention_type("1");
        } else if ("1".equals(attentionType)) {
            friend.setAttention_type("0");
        } else if ("3".equals(attentionType)) {
            friend.setAttention_type("0");
        }
    }

    /**
     * State "2" only applies the disabled text style and sets no background. Codes other than 0 to
     * 3, null included, leave the view untouched.
     */
    public static void applyFollowBackground(String attentionType, View btnFollow) {
        if ("0".equals(attentionType)) {
            btnFollow.setBackgroundResource(R.drawable.selecter_normal_follow);
            ViewUtils.setFollowTextStyle(btnFollow);
        } else if ("1".equals(attentionType)) {
            ViewUtils.setFollowTextStyle(btnFollow);
            btnFollow.setBackgroundResource(R.drawable.selecter_normal_followed);
        }
        if ("3".equals(attentionType)) {
            btnFollow.setBackgroundResource(R.drawable.selecter_normal_both_follow);
            ViewUtils.setFollowTextStyle(btnFollow);
        }
        if ("2".equals(attentionType)) {
            ViewUtils.setDisabledTextStyle(btnFollow);
        }
    }
}
