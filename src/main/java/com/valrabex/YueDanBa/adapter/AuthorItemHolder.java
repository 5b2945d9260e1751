/*
 * Binds one Author row. initView looks up the avatar, nickname and follow views once per inflated
 * view, and onBindItem refills them from the adapter's item at the holder's current position. Taps
 * on the row and on the follow text go through small listener objects back to the owning adapter,
 * which receives the position and the tapped view.
 */
package com.valrabex.YueDanBa.adapter;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.community.Author;

final class AuthorItemHolder extends BaseItemHolder {

    final AuthorAdapter owner;

    AuthorItemHolder(AuthorAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment_like;
    }

    private AsyncImageView avatarImage;
    private TextView nicknameText;
    private TextView followText;

    @Override
    public void initView(View convertView) {
        convertView.setOnClickListener(new AuthorCardClickListener(this));

        avatarImage = (AsyncImageView) convertView.findViewById(R.id.aivAvatar);
        avatarImage.setCustomDrawable(true);
        nicknameText = (TextView) convertView.findViewById(R.id.tvNickname);

        followText = (TextView) convertView.findViewById(R.id.tvFollow);
        followText.setOnClickListener(new FollowClickListener(this));

        convertView.setOnClickListener(new AuthorRowClickListener(this));

    }

    @Override
    public void onBindItem() {
        Author author = owner.getItem(position);
        // A null item still resets the avatar and the name, so a recycled row does not keep
        // showing the previous author.
        if (author == null) {
            avatarImage.loadUrlSyncWithSize(null, R.drawable.ic_default_avatar_circle);
            nicknameText.setText("");
        } else {
            // With no base URL the avatar path is treated as complete; otherwise the base URL and
            // the path are concatenated, with no separator added.
            if (StringUtils.isEmpty(owner.avatarBaseUrl)) {
                avatarImage.loadUrlSyncWithSize(author.getAvatar(), R.drawable.ic_default_avatar_circle);
            } else {
                avatarImage.loadUrlSyncWithSize(owner.avatarBaseUrl + author.getAvatar(),
                        R.drawable.ic_default_avatar_circle);
            }
            nicknameText.setText(author.getNickname());
        }
    }
}
