/*
 * Binds one row of a topic ranking: rank icon, avatar, nickname, contribution text and a
 * follow-state button. Avatar and follow-state taps go through separate listeners to
 * dispatchItemView with the current position, and the follow view also carries the author's user
 * id as its tag so the click receiver can read it from the view.
 */
package com.valrabex.YueDanBa.adapter.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.community.Author;
import com.valrabex.YueDanBa.helper.CommunityShareInfo;

final class TopicRankViewHolder extends BaseItemHolder {

    private ImageView rankIcon;
    private AsyncImageView avatarImage;
    private TextView nameText;
    private TextView contributeText;
    private View followStateView;
    final TopicRankAdapter adapter;

    TopicRankViewHolder(TopicRankAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_community_topic_rank_item;
    }

    @Override
    public void initView(View convertView) {
        rankIcon = (ImageView) convertView.findViewById(R.id.ivRank);
        avatarImage = (AsyncImageView) convertView.findViewById(R.id.aivAvatar);
        avatarImage.setCustomDrawable(true);
        avatarImage.setOnClickListener(new TopicRankAvatarClickListener(this));
        nameText = (TextView) convertView.findViewById(R.id.tvName);
        contributeText = (TextView) convertView.findViewById(R.id.tvContribute);
        followStateView = convertView.findViewById(R.id.vFollowState);
        followStateView.setOnClickListener(new TopicRankFollowClickListener(this));
    }

    @Override
    public void onBindItem() {
        Author item = adapter.getItem(position);

        // The rank icon depends only on the row position; a result of 0 means no icon, so the
        // image is cleared rather than left from a reused row.
        int resId = CommunityShareInfo.getTopicRankIcon(position);
        if (resId == 0) {
            rankIcon.setImageDrawable(null);
        } else {
            rankIcon.setImageResource(resId);
        }

        avatarImage.loadUrlSyncWithSize(item.getAvatar(), R.drawable.ic_default_avatar_circle);
        nameText.setText(item.getNickname());
        contributeText.setText("好物热度: " + item.getPart_in_rate());

        followStateView.setTag(item.getUser_id());
        // The states are checked in the order none, already, both, and the first match sets its
        // background and makes the view clickable; an author in none of these states gets no
        // background and a view that cannot be clicked.
        if (item.isFollowNone()) {
            followStateView.setClickable(true);
            followStateView.setBackgroundResource(R.drawable.selecter_normal_follow);
        } else if (item.isFollowAlready()) {
            followStateView.setClickable(true);
            followStateView.setBackgroundResource(R.drawable.selecter_normal_followed);
        } else if (item.isFollowBoth()) {
            followStateView.setClickable(true);
            followStateView.setBackgroundResource(R.drawable.selecter_normal_both_follow);
        } else {
            followStateView.setClickable(false);
            followStateView.setBackgroundDrawable(null);
        }
    }
}
